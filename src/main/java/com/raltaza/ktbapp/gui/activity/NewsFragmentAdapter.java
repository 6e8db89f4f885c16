package com.raltaza.ktbapp.gui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * One NewsFragment page per news item.
 */
public class NewsFragmentAdapter extends FragmentStatePagerAdapter {

	private List<NewsObject> news;

	public NewsFragmentAdapter(FragmentManager fm, List<NewsObject> news) {
		super(fm);
		this.news = news;
	}

	@Override
	public Fragment getItem(int position) {
		return NewsFragment.getNewInstance(news.get(position));
	}

	@Override
	public int getCount() {
		return news.size();
	}

	/**
	 * The page on screen is the one NewsTouchObserver hands the activity's touches to.
	 */
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		NewsTouchObserver.getInstance().setCurrentItem((NewsFragment) object);
	}
}

/*
 * Shows the given news items in a new NewsListFragment added over the main container, with slow
 * fades and a back-stack entry named NEWS_LIST.
 */
package com.raltaza.ktbapp.command;

import android.support.v4.app.FragmentTransaction;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.data.model.NewsObject;
import com.raltaza.ktbapp.gui.fragment.NewsListFragment;

import java.util.List;

public class LoadCVLCommand implements ICommand {

	KTBMainActivity activity;
	List<NewsObject> news;

	/**
	 * The list is kept by reference and reaches the fragment only in execute, so changes made
	 * before execute are included.
	 */
	public LoadCVLCommand(List<NewsObject> news, KTBMainActivity activity) {
		this.activity = activity;
		this.news = news;
				
	}
	@Override
	public void execute() {
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		
		NewsListFragment f = NewsListFragment.getNewInstance(news);
		
		ft.setCustomAnimations(R.anim.fade_in_slow, R.anim.fade_out_slow);
		ft.addToBackStack("NEWS_LIST");
		ft.add(R.id.ktbMainFragmentContainer, f, "NEWS_LIST");
		// commit throws IllegalStateException if the activity has already saved its state, so
		// execute must run while the activity is active.
		ft.commit();
		
	}

}

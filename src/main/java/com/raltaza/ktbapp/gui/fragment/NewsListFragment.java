/*
 * Shows news items as a vertical column of clickable cards, with a transparent spacer before the
 * first card and after each card; tapping a card shows its title in a short toast. The list enters
 * through getNewInstance and is also put into the arguments bundle, so onCreate can always read it
 * back from there. onCreateView calls getScreenSize before any getPaddingView call, because the
 * spacer height is computed from the density field that getScreenSize fills.
 */
package com.raltaza.ktbapp.gui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.data.model.NewsObject;
import com.raltaza.ktbapp.gui.model.cardview.CardView;

import java.io.Serializable;
import java.util.List;

public class NewsListFragment extends Fragment {

	private LinearLayout lytMaint;
	List<NewsObject> news;
	
	private Display display;
	private int screenWidth;
	private int screenHeight;
	private float density;
	
	public static NewsListFragment getNewInstance(List<NewsObject> news) {
		return new NewsListFragment(news);
	}
	
	public NewsListFragment() {
	}
	
	/**
	 * The news are kept in the arguments too, so a fragment that the system re-creates through the
	 * empty constructor gets them back in onCreate.
	 */
	private NewsListFragment(List<NewsObject> news) {
		this.news = news;
		Bundle arguments = new Bundle();
		// The cast throws ClassCastException when the passed List implementation is not
		// Serializable.
		arguments.putSerializable("NEWS", (Serializable) news);
		setArguments(arguments);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaces whatever the constructor stored with the bundle's copy, which is also present
		// after a re-creation through the empty constructor.
		news = (List<NewsObject>) getArguments().getSerializable("NEWS");
		FragmentTags.STATE = "NEWS_LIST";
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
		LinearLayout root = (LinearLayout)inflater.inflate(R.layout.fragment_news_list, container,false);
		// Must precede getPaddingView: until this runs density is 0, so every spacer would be 0 px
		// tall.
		getScreenSize();
		lytMaint = (LinearLayout)root.findViewById(R.id.newsContentHolder);
		
		// Leading spacer; together with the one added per card, n news items give n + 1 spacers.
		lytMaint.addView(getPaddingView());
		
		for(NewsObject item: news) {
			CardView temp = new CardView(this.getActivity(), item);
			temp.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The listener is only attached to CardView instances, so this cast holds.
					CardView cv = (CardView)v;
					Toast.makeText(NewsListFragment.this.getActivity(), cv.getNewsObject().getTitle(), Toast.LENGTH_SHORT).show();
				}
				
			});
			lytMaint.addView(temp);
			
			// Spacer between cards
			lytMaint.addView(getPaddingView());
		}
		
		return root;
	}
	
	public void getScreenSize() {
		DisplayMetrics metrics = new DisplayMetrics();
		display = getActivity().getWindowManager().getDefaultDisplay();
		display.getMetrics(metrics);
		density = metrics.density;
		
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
	}
	
	public View getPaddingView() {
		View temp = new View(getActivity());
		// Spacer height is 15 dp in pixels, truncated: density 1.5 gives (int) 22.5 = 22 px,
		// density 2.0 gives 30 px.
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int)(15 * density));
		temp.setLayoutParams(lp);
		temp.setBackgroundColor(Color.TRANSPARENT);
		temp.setBackgroundDrawable(null);
		temp.setVisibility(View.INVISIBLE);
		return temp;
	}

}

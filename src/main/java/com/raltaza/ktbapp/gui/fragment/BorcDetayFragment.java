/*
 * Shows the details of one Borc that the caller places in the fragment arguments under the key
 * "BORC". onCreate records the screen tag. onCreateView binds nine labels and fills them from that
 * Borc. It then measures the screen and resizes the header image so it keeps its proportions at
 * the full screen width.
 */
package com.raltaza.ktbapp.gui.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.data.model.Borc;

import java.text.DecimalFormat;

public class BorcDetayFragment extends Fragment {

	/**
	 * Bound once in onCreateView and written only there, from the Borc argument.
	 */
	TextView tahNo, sonOdeme, odeme, tahTutar, cezaTutar, odemeTutar, unvan, desc, date;
	/**
	 * Filled by getScreenSize; zero until that method runs, so it must be called before the sizes
	 * are read.
	 */
	private int screenWidth, screenHeight;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Static tag shared by the fragments, so whichever fragment was created last decides the
		// current state.
		FragmentTags.STATE = "BORC_DETAY";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_borc_detay_layout, container, false);

		tahNo = (TextView) root.findViewById(R.id.borcTahakkukNoVar);
		sonOdeme = (TextView) root.findViewById(R.id.borcSonOdemeVar);
		odeme = (TextView) root.findViewById(R.id.borcOdemeVar);
		tahTutar = (TextView) root.findViewById(R.id.tahakkukTutariVar);
		cezaTutar = (TextView) root.findViewById(R.id.cezaTutariVar);
		odemeTutar = (TextView) root.findViewById(R.id.odemeTutariVar);
		unvan = (TextView) root.findViewById(R.id.borcDetayUnvan);
		desc = (TextView) root.findViewById(R.id.borcDetayAciklama);
		date = (TextView) root.findViewById(R.id.borcDetayTarih);
		// The caller must put a Borc under "BORC" before this view is built; without it borc is
		// null and the lines below fail.
		Borc borc = (Borc) getArguments().getSerializable("BORC");

		// Uses the default locale with at most two fraction digits, so 1234.567 formats as
		// "1,234.57" in an English locale.
		DecimalFormat df = new DecimalFormat();
		df.setMaximumFractionDigits(2);

		tahNo.setText("" + borc.getTahahkkukNo()); 
		// Keeps the text before the first "T", so "2014-01-31T00:00:00" becomes "2014-01-31"; a
		// string with no "T" gives indexOf -1 and substring throws.
		sonOdeme.setText(borc.getSonOdemeTarihi().substring(0, borc.getSonOdemeTarihi().indexOf("T")));
		odeme.setText(borc.getTahakkukTarihi().substring(0, borc.getTahakkukTarihi().indexOf("T")));
		tahTutar.setText(df.format(borc.getTahakkukTutari()) + " TL");
		odemeTutar.setText(df.format(borc.getOdemeTutari()) + " TL");
		cezaTutar.setText(df.format(borc.getCezaTutari()) + " TL");
		// The header date repeats the tahakkuk date that is also shown in the odeme label above.
		date.setText(borc.getTahakkukTarihi().substring(0, borc.getTahakkukTarihi().indexOf("T"))); 
		desc.setText(borc.getTahakkukAciklama());
		unvan.setText(borc.getUnvan());


		// setting the background size based on the screen //
		ImageView imageView = (ImageView) root.findViewById(R.id.borcImageView);
		getScreenSize();
		// Scales a 167-pixel height designed for a 320-pixel width by the real width; at 720
		// pixels, 167 * 2.25 = 375.75, truncated to 375.
		int imageHight =(int) (167 * (screenWidth / 320f));
		// The -1 values leave the top margin and gravity untouched; only the height and the
		// full-screen width are applied.
		sizeView(imageView, -1, imageHight , screenWidth, -1);

		return root;
	}


	/**
	 * Stores the dimensions of the screen
	 */
	public void getScreenSize(){
		Rect rect = new Rect();
		Activity activity = getActivity();

		Display display = activity.getWindowManager().getDefaultDisplay(); 
		screenWidth = display.getWidth(); 
		screenHeight = display.getHeight();
	}

	/**
	 * This methot resize an image
	 * @param v the view which to be positioned or resized
	 * @param position position of top of the image
	 * @param height height of the image
	 * @param width width of the image
	 * @param gravity gravity of the image
	 */
	public void sizeView(View v,int position , int height , int width, int gravity) {
		// The view's parent must be a FrameLayout, or this cast throws ClassCastException.
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)v.getLayoutParams();
		// -1 means "leave unchanged", so this method cannot set a value equal to -1, such as
		// MATCH_PARENT.
		if(position != -1)
			lp.topMargin = position;
		if(height != -1)
			lp.height = height;
		if(width != -1)
			lp.width = width;
		if(gravity != -1)
			lp.gravity = gravity;

		// Setting the params again is what makes the view request a new layout with the changed
		// values.
		v.setLayoutParams(lp);
	}
}

/*
 * Shows a swipeable gallery from KTBGalleryPagerAdapter in the shared gallery layout, keeping only
 * one page on each side of the current one, and asks for garbage collection after closing on back.
 */
package com.raltaza.ktbapp;

import android.app.Activity;
import android.os.Bundle;

import com.raltaza.ktbapp.gui.adapter.KTBGalleryPagerAdapter;

import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;

public class KTBGalleryActivity extends Activity {

	GalleryViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_gallery_layout);
		pager = (GalleryViewPager) this.findViewById(R.id.galleryPager);
		pager.setAdapter(new KTBGalleryPagerAdapter(this));
		pager.setOffscreenPageLimit(1);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
		System.gc();
	}

}

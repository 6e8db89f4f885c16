/*
 * Shows a full-screen swipeable gallery whose pages come from ESalonGalleryPagerAdapter in the
 * shared gallery layout, keeping up to three pages on each side of the current one loaded so
 * nearby swipes don't rebuild them.
 */
package com.raltaza.ktbapp;

import android.app.Activity;
import android.os.Bundle;

import com.raltaza.ktbapp.gui.adapter.ESalonGalleryPagerAdapter;

import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;

public class ESalonGallery extends Activity {

    GalleryViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_gallery_layout);
	pager = (GalleryViewPager) findViewById(R.id.galleryPager);
	pager.setAdapter(new ESalonGalleryPagerAdapter(this));
	pager.setOffscreenPageLimit(3);

    }

    @Override
    public void onBackPressed() {
	super.onBackPressed();
	this.finish();
    }

}

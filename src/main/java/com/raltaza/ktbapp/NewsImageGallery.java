/*
 * Shows the images of the news item held by the AppManager singleton in a swipeable gallery,
 * loading each page through UrlPagerAdapter.
 */
package com.raltaza.ktbapp;

import android.app.Activity;
import android.os.Bundle;

import com.raltaza.ktbapp.gui.activity.NewsObject;
import com.raltaza.ktbapp.util.manager.AppManager;

import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;
import ru.truba.touchgallery.GalleryWidget.UrlPagerAdapter;

public class NewsImageGallery extends Activity {

    GalleryViewPager pager;
    private NewsObject news;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_gallery_layout);
	pager = (GalleryViewPager) findViewById(R.id.galleryPager);
	// AppManager must already hold a news object when this activity starts, since getImage() is
	// called on it directly.
	news = AppManager.getInstance().getNewsObject();
	UrlPagerAdapter pagerAdapter = new UrlPagerAdapter(this,
		news.getImage());
	pager.setAdapter(pagerAdapter);
	pager.setOffscreenPageLimit(3);

    }

}

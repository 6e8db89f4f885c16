/*
 * Stand-in for TouchGallery's GalleryViewPager, which is not served from a package registry; only
 * the members this project calls. Its adapters record the page on screen in mCurrentView.
 */
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import ru.truba.touchgallery.TouchView.TouchImageView;

public class GalleryViewPager extends ViewPager {

	/**
	 * The image of the current page, set by the adapter's setPrimaryItem.
	 */
	public TouchImageView mCurrentView;

	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

/*
 * Pages through full-size photos in a ViewPager, with one zoomable PhotoView per page. Picasso
 * loads each view from the photo's H link and shows a default picture as placeholder. The isNew
 * flag chosen at construction decides which of the two photo lists backs the pager, and the other
 * list stays null. Each page view is added to the container and also returned as its key, which is
 * why isViewFromObject compares by identity and destroyItem removes the key itself.
 */
package com.raltaza.ikolviewlibrary.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import com.raltaza.core.data.model.IKOLPhotoObject;
import com.raltaza.ikolcorelibrary.data.model.IKOLPhoto;
import com.raltaza.ikolviewlibrary.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotoGalleryAdapter extends PagerAdapter {
	List<IKOLPhoto> photos;
	List<IKOLPhotoObject> photoObjects;
	Context context;
	boolean isNew;

	public PhotoGalleryAdapter(List<IKOLPhotoObject> photoObjects,
			List<IKOLPhoto> photos, Context context, boolean isNew) {
		this.isNew = isNew;
		this.context = context;
		// Only the list matching isNew is kept, so that list must be non-null or getCount throws.
		if (isNew)
			this.photoObjects = photoObjects;
		else
			this.photos = photos;
	}

	@Override
	public int getCount() {
		return isNew ? photoObjects.size() : photos.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		PhotoView photoView = new PhotoView(container.getContext());
		if (isNew) {
			IKOLPhotoObject photo = photoObjects.get(position);
			Picasso.with(container.getContext()).load(photo.getH_link())
					.placeholder(R.drawable.ikolviewlibrary_news_default_foto)
					.into(photoView);
		} else {
			IKOLPhoto photo = photos.get(position);
			Picasso.with(container.getContext()).load(photo.getH_link())
					.placeholder(R.drawable.ikolviewlibrary_news_default_foto)
					.into(photoView);
		}
		container.addView(photoView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		return photoView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}

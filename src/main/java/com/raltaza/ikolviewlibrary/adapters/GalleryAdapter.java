/*
 * Adapter that shows each photo of a list in a recycled ImageView. Picasso loads the photo's
 * l_link, and the default news image acts as the placeholder while it loads.
 */
package com.raltaza.ikolviewlibrary.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.raltaza.ikolcorelibrary.data.model.IKOLPhoto;
import com.raltaza.ikolcorelibrary.util.IKOLWindowManager;
import com.raltaza.ikolviewlibrary.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GalleryAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	Context context;
	List<IKOLPhoto> gallery;

	static class ViewHolder {
		public ImageView image;
	}


	// Constructor
	public GalleryAdapter(List<IKOLPhoto> gallery, Context context) {
		this.gallery=gallery;
		this.context=context;
		inflater = LayoutInflater.from(context);

		if (!IKOLWindowManager.isInitialised())
			IKOLWindowManager.initialise(context);
	}

	public int getCount() {
		// A null list counts as zero items.
		return gallery == null ? 0 : gallery.size();
	}

	public IKOLPhoto getItem(int position) {
		return gallery.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

    @Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ikolviewlibrary_listview_row_imageview, parent, false);

			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.imgIkolviewlibraryListviewRowImageview);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final IKOLPhoto iKOLPhoto;
	// With an empty list getCount is zero, so this branch only matters for positions below
	// getCount.
	if(!gallery.isEmpty()) {
		iKOLPhoto = gallery.get(position);
		// Picasso ties the request to the ImageView, so a recycled view drops its old row's
		// pending load when a new one starts.
		Picasso.with(context).load(iKOLPhoto.getL_link()).placeholder(R.drawable.ikolviewlibrary_news_default_foto).into(holder.image);
		Log.e("getView", "");
	}

		return convertView;
	}


}

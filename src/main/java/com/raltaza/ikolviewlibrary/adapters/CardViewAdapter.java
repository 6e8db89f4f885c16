/*
 * Adapter whose rows are custom CardView widgets built from a list of data objects. For each row
 * it looks up photos for the object's id through the SmartSync database helper. When one exists,
 * the card shows the first photo at its returned width and height plus the footer image. Every row
 * shows the object's title. The adapter also holds a Location that callers can get and set.
 */
package com.raltaza.ikolviewlibrary.adapters;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltaza.cardviewv2.model.CardView;
import com.raltaza.ikolcorelibrary.data.model.IKOLPhoto;
import com.raltaza.ikolcorelibrary.data.smartsync.SmartSyncDataBaseHelper;
import com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLDataObject;
import com.raltaza.ikolcorelibrary.util.IKOLWindowManager;
import com.raltaza.ikolviewlibrary.R;
import com.raltaza.ikolviewlibrary.activities.EventsActivity;

import java.util.List;

public class CardViewAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<IKOLDataObject> objects;
	private Context context;
	/**
	 * Replaced by the constructor argument.
	 */
	private int footerImageId = -1;
	private int cardImageWidth = 320;
	private int cardImageHeight = 160;
	Location location;
	EventsActivity.LocationUpdateReceiver mReceiver;


	static class ViewHolder {
		public TextView title;
	}

	// Constructor
	public CardViewAdapter(List<IKOLDataObject> objects, Context context,
			int footerImageId) {
		this.objects = objects;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.footerImageId = footerImageId;

		// Initialises the window manager only if no earlier caller has done so.
		if (!IKOLWindowManager.isInitialised())
			IKOLWindowManager.initialise(context);
	}

	@Override
	public int getCount() {

		return objects == null ? 0 : objects.size();
	}

	@Override
	public IKOLDataObject getItem(int position) {
		return objects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final IKOLDataObject selectedObject = objects.get(position);

		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.ikolviewlibrary_listview_row_cardview, parent,
					false);
		}
		// The row layout's root must be a CardView for this cast. initialise is called with the
		// default photo on every call, recycled views included, before any photo is set.
		CardView cardview = (CardView) convertView;
		cardview.initialise(R.drawable.ikolviewlibrary_news_default_foto);
		// Runs a database lookup on each getView call, passing the object's id and 4.
		List<IKOLPhoto> photos = SmartSyncDataBaseHelper.getInstance(context)
				.getPhotosByParentId(selectedObject.getId(), 4);
		if (!photos.isEmpty()) {
			IKOLPhoto photo = photos.get(0);
			cardview.setCardImage(photo.getL_link(), photo.getReturned_width(),
					photo.getReturned_height());
			// The footer image is set only when a photo was found.
			cardview.setFooterImage(footerImageId);
		}
		cardview.setText(selectedObject.getTitle());
		return convertView;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

}

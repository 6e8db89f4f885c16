/*
 * Shows shelf rows, each with a thumbnail, a title, an empty subtitle and a read button that opens
 * the item's PDF in MagazineReadActivity. Rows are recycled through a ViewHolder stored as the
 * view tag, so findViewById runs only when a row is first inflated. On every bind, the module
 * passed to the constructor and the item id look up the item's thumbnail photos in the SmartSync
 * database.
 */
package com.raltaza.ikolviewlibrary.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.raltaza.ikolcorelibrary.data.model.IKOLPhoto;
import com.raltaza.ikolcorelibrary.data.smartsync.SmartSyncDataBaseHelper;
import com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLDataObject;
import com.raltaza.ikolcorelibrary.util.IKOLConnectivity;
import com.raltaza.ikolcorelibrary.util.IKOLWindowManager;
import com.raltaza.ikolviewlibrary.R;
import com.raltaza.ikolviewlibrary.activities.MagazineReadActivity;
import com.raltaza.ikolviewlibrary.widget.AspectRatioImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ShelfAdapter extends BaseAdapter {
	List<IKOLDataObject> objects;
	Context context;
	LayoutInflater inflater;
	IKOLConnectivity icon;
	int module = 6;

	public ShelfAdapter(List<IKOLDataObject> objects, Context context,
			int module) {
		this.objects = objects;
		this.context = context;
		this.module = module;

		inflater = LayoutInflater.from(context);

		if (!IKOLWindowManager.isInitialised())
			IKOLWindowManager.initialise(context);

		icon = new IKOLConnectivity();
	}

	@Override
	public int getCount() {
		return objects == null ? 0 : objects.size();
	}

	@Override
	public Object getItem(int position) {
		return objects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		IKOLDataObject object = objects.get(position);
		ShelfAdapter.ViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.ikolviewlibrary_listview_row_shelf, parent, false);

			holder = new ViewHolder();

			holder.title = (TextView) convertView
					.findViewById(R.id.lblShelfRowTitle);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.lblShelfRowSubTitle);
			holder.image = (AspectRatioImageView) convertView
					.findViewById(R.id.arivShelfThumb);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The listener is replaced on every bind because it captures position; a recycled row that
		// kept its old listener would open another item's PDF.
		convertView.findViewById(R.id.btnShelfRowRead).setOnClickListener(
				new android.view.View.OnClickListener() {

					public void onClick(View v) {
						// Connectivity is checked at tap time, not bind time, so the state when
						// the user taps decides between opening the reader and showing the short
						// no-connection toast.
						if (IKOLConnectivity.isConnectedToInternet(context)) {
							// internet available
							Intent intent = new Intent(context,
									MagazineReadActivity.class);
							// Uri.encode percent-encodes the PDF link before it becomes the url
							// parameter of the embedded Google Docs viewer, so an & or ? inside
							// the link cannot split the viewer's query string; the result travels
							// under the extra key URL.
							intent.putExtra(
									"URL",
									"http://docs.google.com/gview?embedded=true&url="
											+ Uri.encode(objects.get(position).getPdf()));
							context.startActivity(intent);

						} else {
							// no internet
							Toast.makeText(context,
									context.getString(R.string.intkon),
									Toast.LENGTH_SHORT).show();
						}
					}
				});

		List<IKOLPhoto> photos = SmartSyncDataBaseHelper.getInstance(context)
				.getPhotosByParentId(object.getId(), module);

		// With no photo, the pending Picasso request for this view is cancelled before the image
		// is cleared; otherwise a slow load started for the row's previous item could land after
		// the clear.
		if (!photos.isEmpty()) {
			IKOLPhoto photo = photos.get(0);
			Picasso.with(context).load(photo.getLink()).into(holder.image);
		} else {
			Picasso.with(context).cancelRequest(holder.image);
			holder.image.setImageDrawable(null);
		}
		holder.title.setText(object.getTitle());
		// Always set, so a recycled row never carries subtitle text over.
		holder.subtitle.setText("");

		return convertView;
	}

	static class ViewHolder {
		public AspectRatioImageView image;

		public TextView title;
		public TextView subtitle;
	}
}

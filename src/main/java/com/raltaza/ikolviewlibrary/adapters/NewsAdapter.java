/*
 * Feeds a list of IKOLDataObject items to a list view, one ThumbCard row per item. The constructor
 * prepares the inflater, makes sure IKOLWindowManager is initialised and builds the date pattern.
 * getView then reuses or inflates a row and rewrites every card field from the item at that
 * position, so a recycled row keeps nothing from its previous item. getCount treats a null list as
 * empty, while getItem and getView index the list directly.
 */
package com.raltaza.ikolviewlibrary.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltaza.core.data.model.IKOLDataObject;
import com.raltaza.core.data.model.IKOLPhotoObject;
import com.raltaza.ikolcorelibrary.util.IKOLWindowManager;
import com.raltaza.ikolviewlibrary.R;
import com.raltaza.thumbcard.gui.model.ThumbCard;

import java.text.SimpleDateFormat;
import java.util.List;

public class NewsAdapter extends BaseAdapter {

	private List<IKOLDataObject> objects;
	private LayoutInflater inflater;
	private Context context;
	private SimpleDateFormat dateFormat;

	int module = 1;

	/**
	 * Create a NewsAdapter for the presentation of a {@link List} of
	 * {@link IKOLDataObject} to a ListView
	 */
	public NewsAdapter(List<IKOLDataObject> objects, Context context) {
		this.objects = objects;
		this.context = context;

		inflater = LayoutInflater.from(context);

		if (!IKOLWindowManager.isInitialised())
			IKOLWindowManager.initialise(context);

		// Output is year-month-day, a space, then 24-hour hours and minutes, with seconds dropped;
		// the one instance serves every row.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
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
	public View getView(int position, View convertView, ViewGroup parent) {
		IKOLDataObject object = objects.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.ikolviewlibrary_listview_row_thumbcard, parent,
					false);

		}

		// The cast relies on the root of the row layout being a ThumbCard; a convertView from any
		// other layout would throw here.
		ThumbCard thumbCard = (ThumbCard) convertView;

		object.getDate();

		// Every other case sets an empty date, so a recycled card does not keep the date of the
		// item it showed before.
		if (object.getDate() != null && !object.getDate().equals(""))
			thumbCard.setDate(dateFormat.format(object.getDate()));
		else
			thumbCard.setDate("");

		List<IKOLPhotoObject> photos = object.getPhotos();

		// Only the first photo feeds the thumbnail, and getPhotos() must not return null.
		if (!photos.isEmpty()) {
			IKOLPhotoObject photo = photos.get(0);

			thumbCard
					.setImages(photo.getL_link(),
							R.drawable.ikolviewlibrary_news_default_foto,
							R.drawable.ikolviewlibrary_news_logo_thumb_card_logo,
							R.drawable.ikolviewlibrary_news_arrowimage_grey_arrow,
							true);
		} else {
			// No link: the card drops the photo that a recycled row still shows.
			thumbCard.setImages(null, R.drawable.ikolviewlibrary_news_default_foto,
					R.drawable.ikolviewlibrary_news_logo_thumb_card_logo,
					R.drawable.ikolviewlibrary_news_arrowimage_grey_arrow, true);
		}
		thumbCard.setBackGroundColor(Color.WHITE);
		thumbCard.setTitleTextColor(Color.BLACK);
		thumbCard.setTitle(object.getTitle());

		// Without a spot, show the content truncated to 297 characters
		if (object.getSpot() == null
				|| object.getSpot().equalsIgnoreCase("")) {
			// Short content still gets the ellipsis: 120 characters become 123, while 500
			// characters become the first 297 plus three dots, 300 in all. getContent() must not
			// be null on this path.
			if (object.getContent().length() < 297)
				thumbCard.setContent(object.getContent() + "...");
			else
				thumbCard.setContent(object.getContent().substring(0, 297)
						+ "...");
		} else {
			thumbCard.setContent(object.getSpot());

		}

		return convertView;
	}

	static class ViewHolder {
		public TextView title;

	}

	public int getModule() {
		return module;
	}

	public void setModule(int module) {
		this.module = module;
	}

}

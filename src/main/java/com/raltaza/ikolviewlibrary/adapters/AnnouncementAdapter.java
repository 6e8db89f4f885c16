/*
 * List adapter for announcements; each row shows a title and a date. It recycles row views through
 * a tag-held ViewHolder. Each date string is parsed as "yyyy-MM-dd HH:mm:ss" and shown as day,
 * long month name in the default locale, and hour:minute.
 */
package com.raltaza.ikolviewlibrary.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLDataObject;
import com.raltaza.ikolcorelibrary.util.IKOLWindowManager;
import com.raltaza.ikolviewlibrary.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AnnouncementAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<IKOLDataObject> objects;

	/**
	 * These fields are shared by every getView call, and each row overwrites them.
	 */
	Date dateStart;
	Calendar calEnd;
	Calendar cal;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	static class ViewHolder {
		public TextView title;
		public TextView date;
	}

	// Constructor
	public AnnouncementAdapter(List<IKOLDataObject> objects, Context context) {
		this.context = context;
		this.objects = objects;
		inflater = LayoutInflater.from(context);
		if (!IKOLWindowManager.isInitialised())
			IKOLWindowManager.initialise(context);
	}

	@Override
	public int getCount() {
		// A null list yields zero rows instead of failing.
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

		final ViewHolder holder;
		IKOLDataObject selectedObject = objects.get(position);

		if (convertView == null) {

			convertView = inflater.inflate(R.layout.ikolviewlibrary_listview_row_announcement,
					parent, false);
			holder = new ViewHolder();
			holder.title = (TextView) convertView
					.findViewById(R.id.tvAnnouncementTitle);
			holder.date=(TextView)convertView.findViewById(R.id.tvAnnouncementDate);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The date's toString must match dateFormat. If parsing throws, the trace is printed and
		// cal keeps the current time from Calendar.getInstance.
		String strDate=selectedObject.getDate().toString();
		holder.title.setText(selectedObject.getTitle());
        cal =Calendar.getInstance();
		try {
			dateStart = dateFormat.parse(strDate);
			cal.setTime(dateStart);
		}
		catch (Exception e){
			e.printStackTrace();
		}
		// Hour and minute are not zero-padded, so a stored time of 09:05 prints as "9:5". The day
		// prints as a plain number followed by the locale's full month name.
		holder.date.setText(cal.get(Calendar.DAY_OF_MONTH)+" "+cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())+" "+cal.get(Calendar.HOUR_OF_DAY)+":"+cal.get(Calendar.MINUTE));

		return convertView;
	}

}

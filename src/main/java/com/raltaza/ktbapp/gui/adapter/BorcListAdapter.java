/*
 * Binds a list of Borc records to rows showing each record's TahakkukAciklama text and the date
 * part of its TahakkukTarihi, with alternating row backgrounds. Rows are recycled through a
 * ViewHolder stored as the view's tag.
 */
package com.raltaza.ktbapp.gui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.data.model.Borc;

import java.util.ArrayList;

public class BorcListAdapter extends BaseAdapter {
	private ArrayList<Borc> borclar;
	private LayoutInflater inflater;
	private Context context;

	public BorcListAdapter(Context context, ArrayList<Borc> borclar) {
		this.context = context;
		this.borclar = borclar;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return this.borclar == null ? 0 : this.borclar.size();
	}

	@Override
	public Borc getItem(int position) {
		return this.borclar == null ? null : this.borclar.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.borc_list_row_layout, parent, false);
			holder.date = (TextView) convertView
					.findViewById(R.id.lblBorcListDate);
			holder.title = (TextView) convertView
					.findViewById(R.id.lblBorcListUnvan);

			// The holder is kept as the tag so a recycled row skips the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Change the rows colours
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.drawable.cell_background_0);
		} else {
			convertView.setBackgroundResource(R.drawable.cell_background_1);
		}
		holder.title.setText(borclar.get(position).getTahakkukAciklama());
		// Keeps the text before the first T, so a value shaped like YYYY-MM-DDThh:mm:ss shows as
		// YYYY-MM-DD; every TahakkukTarihi must contain a T, or indexOf gives -1 and substring
		// throws.
		holder.date.setText(borclar.get(position).getTahakkukTarihi().substring(0, borclar.get(position).getTahakkukTarihi().indexOf("T")));

		return convertView;
	}

	static class ViewHolder {
		TextView title;
		TextView date;
	}
}

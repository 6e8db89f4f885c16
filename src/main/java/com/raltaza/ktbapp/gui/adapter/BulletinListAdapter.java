/*
 * Feeds BulletinItem rows into a StickyListHeaders list, and rows are grouped under headers by
 * their title id. Each row shows the item's type, least, most and average values, its quantity in
 * tons and a code/degree label. getHeaderId decides the grouping, and getHeaderView fills in the
 * header text by looking that id up in the bulletin titles held by ArguementManager's singleton.
 * setBulletins swaps the list without any change notification, so the caller has to refresh the
 * view itself.
 */
package com.raltaza.ktbapp.gui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.data.model.BulletinItem;
import com.raltaza.ktbapp.gui.fragment.manager.ArguementManager;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class BulletinListAdapter extends BaseAdapter implements
		StickyListHeadersAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<BulletinItem> bulletins;

	public List<BulletinItem> getBulletins() {
		return bulletins;
	}

	public void setBulletins(List<BulletinItem> bulletins) {
		this.bulletins = bulletins;
	}

	public BulletinListAdapter(Context context, List<BulletinItem> bulletins) {
		this.context = context;
		this.bulletins = bulletins;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return this.bulletins.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null on an empty list instead of calling get.
		return getCount() > 0 ? this.bulletins.get(position) : null;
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
			convertView = inflater.inflate(
					R.layout.fragment_bulletin_row_layout, parent, false);
			holder.title = (TextView) convertView
					.findViewById(R.id.bulletinRowText);
			holder.least = (TextView) convertView
					.findViewById(R.id.bulletinRowLeast);
			holder.most = (TextView) convertView
					.findViewById(R.id.bulletinRowMost);
			holder.average = (TextView) convertView
					.findViewById(R.id.bulletinRowAverage);
			holder.quantity = (TextView) convertView
					.findViewById(R.id.bulletinRowQuantity);
			holder.degree = (TextView) convertView
					.findViewById(R.id.bulletinRowDegree);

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

		holder.title.setText(bulletins.get(position).getType());
		holder.least.setText(bulletins.get(position).getLeast());
		holder.most.setText(bulletins.get(position).getMost());
		holder.average.setText(bulletins.get(position).getAverage());
		// The quantity is concatenated with a unit suffix, so the row reads for example 12 Ton.
		holder.quantity.setText(bulletins.get(position).getQuantity() + " Ton");

		// The label is cleared first because a recycled row would otherwise keep the previous
		// item's text. With code A and degree 2 it reads A - 2, with an empty code and degree 2 it
		// reads " - 2", and with both empty it stays blank.
		holder.degree.setText("");
		if (!bulletins.get(position).getCode().equals(""))

			holder.degree.setText(bulletins.get(position).getCode());

		if (!bulletins.get(position).getDegree().equals("")) {
			holder.degree.setText(holder.degree.getText() + " - "
					+ bulletins.get(position).getDegree());
		}

		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder = null;
		View v;
		// With an empty list, a plain empty View is returned instead of an inflated header.
		if (this.bulletins.size() > 0) {
			if (convertView == null) {
				holder = new HeaderViewHolder();
				convertView = inflater.inflate(R.layout.fragment_bulletin_header, parent,
						false);
				holder.text = (TextView) convertView
						.findViewById(R.id.bulletinHeaderText);

				convertView.setTag(holder);
			} else {
				holder = (HeaderViewHolder) convertView.getTag();
			}

			if (bulletins.get(position) != null && holder != null) {

				holder.text.setText(ArguementManager.getInstance()
						.getBulletinTitles()
						.get(bulletins.get(position).getTitleID()));
			}
			v = convertView;
		} else {
			v = new View(this.context);

		}
			
		return v;
	}

	/**
	 * Consecutive rows with the same title id share one header; an empty list maps to id 0.
	 */
	@Override
	public long getHeaderId(int position) {

		// headers are grouped by the bulletin's title id
		return this.bulletins.size() > 0 ? bulletins.get(position).getTitleID()
				: 0;
	}

	class HeaderViewHolder {
		TextView text;
	}

	class ViewHolder {
		TextView title, least, most, average, quantity, degree;
	}
}

/*
 * Stand-in for StickyListHeaders' StickyListHeadersAdapter, which is not served from a package
 * registry; only the members this project calls.
 */
package se.emilsjolander.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyListHeadersAdapter extends ListAdapter {

	/**
	 * The header shown above the first item of the group that position belongs to.
	 */
	View getHeaderView(int position, View convertView, ViewGroup parent);

	/**
	 * Consecutive items with the same id form one group under one header.
	 */
	long getHeaderId(int position);
}

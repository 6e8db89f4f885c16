/*
 * Turns the announcement list held by the ArguementManager singleton into a list screen, and hands
 * a tapped item to the details screen through that same singleton. The selection must be stored
 * before the replace command runs, because AnnouncementDetailsFragment reads it when it builds its
 * view.
 */
package com.raltaza.ktbapp.gui.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.command.ReplaceAnnounceDetailsFragment;
import com.raltaza.ktbapp.data.model.Anouncement;
import com.raltaza.ktbapp.gui.fragment.manager.ArguementManager;

import java.util.List;

/**
 * Lists the announcements that AnnouncementJSONParser stored in ArguementManager, one row with
 * title and date each. A tap stores the announcement as the selected one and opens its details.
 */
public class AnnouncementFragment extends ListFragment {

	List<Anouncement> announcements;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Marks this screen as current in the shared static STATE, which
		// AnnouncementDetailsFragment overwrites with D_ANNOUNCEMENT once it opens.
		FragmentTags.STATE = FragmentTags.ANNOUNCEMENT;
		announcements = ArguementManager.getInstance().getAnnouncements();

		// getView is overridden, so ArrayAdapter's default binding of one TextView to the item's
		// toString() is not used.
		setListAdapter(new ArrayAdapter<Anouncement>(getActivity(), R.layout.fragment_announcement_row, announcements) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = convertView;
				// A recycled row is reused as it is; both texts are set again below, so no values
				// from its earlier item remain.
				if (row == null) {
					row = LayoutInflater.from(getContext()).inflate(R.layout.fragment_announcement_row, parent, false);
				}
				TextView title = (TextView) row.findViewById(R.id.announcementRowTitle);
				TextView date = (TextView) row.findViewById(R.id.announcementRowDate);
				title.setText(getItem(position).getTitle());
				date.setText(getItem(position).getDate());
				return row;
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_announcement_layout, container, false);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The position indexes the same list the adapter shows, so the stored item is the tapped
		// row.
		ArguementManager.getInstance().setSelectedAnnouncement(announcements.get(position));
		new ReplaceAnnounceDetailsFragment((KTBMainActivity) getActivity()).execute();
	}

}

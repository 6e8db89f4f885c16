package com.raltaza.ktbapp.gui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.data.model.Anouncement;
import com.raltaza.ktbapp.gui.fragment.manager.ArguementManager;

/**
 * Shows the announcement selected in AnnouncementFragment: title, date and its HTML content.
 * ReplaceAnnounceDetailsFragment passes no arguments, so it is read from ArguementManager.
 */
public class AnnouncementDetailsFragment extends Fragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FragmentTags.STATE = FragmentTags.D_ANNOUNCEMENT;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_announcement_details_layout, container, false);
		Anouncement announcement = ArguementManager.getInstance().getSelectedAnnouncement();

		TextView title = (TextView) root.findViewById(R.id.announcementDetailsTitle);
		TextView date = (TextView) root.findViewById(R.id.announcementDetailsDate);
		WebView content = (WebView) root.findViewById(R.id.announcementDetailsContent);

		title.setText(announcement.getTitle());
		date.setText(announcement.getDate());
		// Transparent, so the page lies on the fragment's background like the other web screens.
		content.setBackgroundColor(0x00000000);
		content.loadDataWithBaseURL("", "<html><head><style>body{color:#ffffff;}</style></head><body>"
				+ announcement.getContent() + "</body></html>", "text/html", "UTF-8", "");
		return root;
	}

}

package com.raltaza.ktbapp.gui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raltaza.core.data.callback.IKOLDataRequestCallBack;
import com.raltaza.core.data.connection.IKOLDataRequestService;
import com.raltaza.core.data.constants.IKOLDataRequestPolicy;
import com.raltaza.core.data.model.IKOLDataObject;
import com.raltaza.core.data.model.IKOLDataRequestException;
import com.raltaza.core.data.model.IKOLDataRequestResult;
import com.raltaza.core.data.requests.IKOLDataCloudRequest;
import com.raltaza.core.data.requests.IKOLDataRequest;
import com.raltaza.ktbapp.R;

import java.util.List;

/**
 * Loads the list of one data type through the data layer and shows the item at the given index,
 * its title over its HTML content. Kurumsal menüdeki Borsamız, Tarihçe ve Kalite Politikası
 * sayfaları (data type 26) bununla gösterilir.
 */
public class WebViewFragment extends Fragment {

	static final String DATA_TYPE = "dataType";
	static final String INDEX = "index";

	TextView lblTitle;
	WebView content;

	public static WebViewFragment newInstance(int dataType, int index) {
		WebViewFragment fragment = new WebViewFragment();
		Bundle args = new Bundle();
		args.putInt(DATA_TYPE, dataType);
		args.putInt(INDEX, index);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The tag is the page name that ReplaceWebViewFragmentCommand gives, as HTMLContentFragment does.
		FragmentTags.STATE = getTag();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fragment_web_content_layout, container, false);
		lblTitle = (TextView) layout.findViewById(R.id.webContentLblTitle);
		content = (WebView) layout.findViewById(R.id.webContentWebView);
		// Transparent, so the layout background shows through the page as in HTMLContentFragment.
		content.setBackgroundColor(0x00000000);

		final int index = getArguments().getInt(INDEX);
		IKOLDataCloudRequest request = new IKOLDataCloudRequest(new IKOLDataRequestCallBack() {

			@Override
			public void onSuccess(IKOLDataRequest request, IKOLDataRequestResult result) {
				List<IKOLDataObject> items = result.getResults();
				// The view may be gone if the user left before the answer came.
				if (getActivity() == null || items == null || index >= items.size())
					return;
				IKOLDataObject item = items.get(index);
				lblTitle.setText(item.getTitle());
				content.loadDataWithBaseURL("", "<html><head><style>body{color:#ffffff;}</style></head><body>"
						+ item.getContent() + "</body></html>", "text/html", "UTF-8", "");
			}

			@Override
			public void onFail(IKOLDataRequest request, IKOLDataRequestException error) {
				if (getActivity() != null)
					Toast.makeText(getActivity(), R.string.page_load_failed, Toast.LENGTH_SHORT).show();
			}
		}, getArguments().getInt(DATA_TYPE), IKOLDataRequestPolicy.IKOLDataRequestPolicyLocalIfFails, 300000);

		IKOLDataRequestService.getmInstance(getActivity()).addRequest(request);
		return layout;
	}

}

/*
 * Lists news objects fetched by a cloud request and opens NewsDetailActivity for a tapped item.
 * onCreate finds the views, then applies styling and an adapter module from the launch extras
 * through IKOLViewUtils, and only then calls getNews. The request's success callback builds the
 * adapter, so the module from the extras is already set when the adapter is created. A new intent
 * re-runs the styling without requesting the news again.
 */
package com.raltaza.ikolviewlibrary.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltaza.core.data.callback.IKOLDataRequestCallBack;
import com.raltaza.core.data.connection.IKOLDataRequestService;
import com.raltaza.core.data.constants.IKOLDataRequestPolicy;
import com.raltaza.core.data.constants.IKOLDataType;
import com.raltaza.core.data.model.IKOLDataObject;
import com.raltaza.core.data.model.IKOLDataRequestException;
import com.raltaza.core.data.model.IKOLDataRequestResult;
import com.raltaza.core.data.requests.IKOLDataCloudRequest;
import com.raltaza.core.data.requests.IKOLDataRequest;
import com.raltaza.ikolviewlibrary.R;
import com.raltaza.ikolviewlibrary.adapters.NewsAdapter;
import com.raltaza.ikolviewlibrary.models.IKOLViewLibraryExtras;
import com.raltaza.ikolviewlibrary.utils.IKOLViewUtils;
import com.raltaza.ikolviewlibrary.widget.AspectRatioImageView;

import java.io.Serializable;
import java.util.List;

public class NewsActivity extends Activity {

	ProgressBar pbLoading;
	TextView tvHeader;
	RelativeLayout container;
	ListView lvNews;
	AspectRatioImageView arivNewsHeaderBackground;
	private NewsAdapter adapter;
	/**
	 * Shared by every tap; each launch overwrites the extras of the previous one.
	 */
	Intent intent;
	IKOLViewLibraryExtras Extras;
	/**
	 * Read only when prepareListView builds an adapter, so changing it later affects only the next
	 * adapter.
	 */
	private int module = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ikolviewlibrary_activity_news);
		intent = new Intent(this, NewsDetailActivity.class);
		container = (RelativeLayout) findViewById(R.id.RLNewsActivityContainer);
		tvHeader = (TextView) findViewById(R.id.lblActivityNewsHeader);
		pbLoading = (ProgressBar) findViewById(R.id.pbEventsLoading);
		lvNews = (ListView) findViewById(R.id.lvActivityEvents);
		arivNewsHeaderBackground = (AspectRatioImageView) findViewById(R.id.arivNewsHeaderBackground);
		if (getIntent().getExtras() != null) {
			setExtras();
		}
		getNews();
	}

	void getNews() {
		// The progress bar is hidden on both success and failure. On failure the list keeps
		// whatever adapter it already had, which on first load is none.
		pbLoading.setVisibility(View.VISIBLE);
		IKOLDataCloudRequest newsRequest = new IKOLDataCloudRequest(
				new IKOLDataRequestCallBack() {

					@Override
					public void onSuccess(IKOLDataRequest ivarRequest,
							IKOLDataRequestResult ivarResult) {
					// The whole result list becomes a new adapter, replacing any earlier one.
					List<IKOLDataObject> news = ivarResult.getResults();
							prepareListView(news);
							pbLoading.setVisibility(View.GONE);
					}

					@Override
					public void onFail(IKOLDataRequest ivarRequest,
							IKOLDataRequestException ivarException) {
						pbLoading.setVisibility(View.GONE);

					}
				}, IKOLDataType.IKOLDataTypeNews,
				IKOLDataRequestPolicy.IKOLDataRequestPolicyLocalIfFails, 300000);

		IKOLDataRequestService.getmInstance(this).addRequest(newsRequest);
	}

	protected void prepareListView(final List<IKOLDataObject> objects) {
		// The module is set before setAdapter, so the adapter has it when it first draws.
		adapter = new NewsAdapter(objects, this);
		adapter.setModule(this.module);
		lvNews.setAdapter(adapter);
		lvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// "MODULE" is always the constant 1 here, regardless of the module field given to
				// the adapter.
				intent.putExtra("TITLE", "asd");
				intent.putExtra("MODULE", 1);
				// The item is cast to Serializable for the extra; if the object is not
				// serializable, the cast throws ClassCastException at runtime.
				intent.putExtra("IKOLDATAOBJECT", (Serializable) objects
						.get(position));
				
				NewsActivity.this.startActivity(intent);

			}
		});
	}

	public void setExtras() {
		Intent intent = getIntent();
		String headerText = intent.getStringExtra("HEADERTEXT");
		// Null or empty header text leaves the layout's text in place.
		if (headerText != null && !headerText.equals("")) {
			IKOLViewUtils.setHeaderText(tvHeader, headerText);
		}

		// The following color, visibility and image extras are applied even when absent, using
		// these defaults: text color -1, background color 0, visibilities 0 and the events header
		// drawable.
		int headerColor = intent.getIntExtra("HEADERTEXTCOLOR", -1);
		IKOLViewUtils.setHeaderTextColor(tvHeader, headerColor);

		int headerBackGroundColor = intent.getIntExtra("HEADERBACKGROUNDCOLOR", 0);
		IKOLViewUtils.setHeaderBackgroundColor(arivNewsHeaderBackground,
				headerBackGroundColor);

		int headerVisiblity = intent.getIntExtra("HEADERTEXTVISIBLITY", 0);
		IKOLViewUtils.setHeaderVisiblity(tvHeader, headerVisiblity);

		int backgroundResid = intent
				.getIntExtra("HEADERBACKGROUNDIMAGERESOURCE",
						R.drawable.ikolviewlibrary_events_header_background);
		IKOLViewUtils.setHeaderBackgroundImageResource(
				arivNewsHeaderBackground, backgroundResid);

		int backgorundVisibilty = intent.getIntExtra(
				"HEADERBACKGROUNDVISIBLITY", 0);
		IKOLViewUtils.setHeaderBackgroundVisiblity(arivNewsHeaderBackground,
				backgorundVisibilty);

		int listviewBackgroundColor = intent.getIntExtra(
				"LISTVIEWBACKGROUNDCOLOR", 0);
		IKOLViewUtils.setListViewBackgroundColor(lvNews,
				listviewBackgroundColor);

		int listviewBackgroundResource = intent.getIntExtra(
				"LISTVIEWBACKGROUNDIMAGERESOURCE", 0);
		IKOLViewUtils.setListViewBackgroundResource(lvNews,
				listviewBackgroundResource);

		// Applied after the int color, so a non-empty color string takes precedence over
		// LISTVIEWBACKGROUNDCOLOR.
		String listviewBackgroundColorString = intent
				.getStringExtra("LISTVIEWBACKGROUNDCOLORSTRING");
		if (listviewBackgroundColorString != null
				&& !listviewBackgroundColorString.equals("")) {
			IKOLViewUtils.setListViewBackgroundColor(lvNews,
					listviewBackgroundColorString);
		}
		// -1 marks an absent extra, so a color of -1 (opaque white, 0xFFFFFFFF) is never applied
		// here.
		int containerBackgroundColor = intent.getIntExtra(
				"CONTAINERBACKGROUNDCOLOR", -1);
		if (containerBackgroundColor != -1) {
			IKOLViewUtils.setContainerBackgroundColor(container,
					containerBackgroundColor);
		}

		int containerBackgroundResource = intent.getIntExtra(
				"CONTAINERBACKGROUNDIMAGERESOURCE", -1);
		if (containerBackgroundResource != -1) {
			IKOLViewUtils.setContainerBackgroundImageResource(container,
					containerBackgroundResource);
		}

		// Defaults to 1, the same as the field's initial value.
		int adapterModule = intent.getIntExtra("ADAPTERMODULE", 1);
		setModule(adapterModule);

	}

	public void setModule(int ivarModule) {
		this.module = ivarModule;

	}

	@Override
	protected void onNewIntent(Intent intent) {
		// setExtras reads getIntent(), not the intent passed in, and the news is not reloaded.
		if (getIntent().getExtras() != null) {
			setExtras();
		}
		super.onNewIntent(intent);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}

}

package com.raltaza.ikolviewlibrary.activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raltaza.ikolviewlibrary.models.IKOLViewLibraryExtras;

/**
 * Shows the publication whose address comes in the "URL" extra in a full-screen WebView. The
 * shelf adapters send the PDF link wrapped in the Google Docs viewer address.
 */
public class MagazineReadActivity extends Activity {

	WebView wvContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String url = getIntent().getStringExtra(IKOLViewLibraryExtras.EXTRA_PUBLISH_URL);
		// Without an address there is nothing to read, so the screen closes.
		if (url == null) {
			Log.e("NULL URL", "MagazineReadActivity");
			finish();
			return;
		}
		wvContent = new WebView(this);
		// The viewer page draws the document with JavaScript.
		wvContent.getSettings().setJavaScriptEnabled(true);
		// Pages the viewer opens stay in this WebView instead of starting a browser.
		wvContent.setWebViewClient(new WebViewClient());
		setContentView(wvContent);
		wvContent.loadUrl(url);
	}
}

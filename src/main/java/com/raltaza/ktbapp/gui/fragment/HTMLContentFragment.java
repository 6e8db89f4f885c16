package com.raltaza.ktbapp.gui.fragment;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.gui.fragment.manager.ArguementManager;

import java.util.Locale;

/**
 * Html içerikler için kullandığımız fragment classı. Kurumsal menü altında Ticaret borsamız, tarihçe vs <br>
 */
public class HTMLContentFragment extends Fragment {
	/** Sayfada gözükecek html content. */
	String page;
	/** Sayfada gözükecek title. */
	String title;
	/** Seçilmiş dili tutar. tr,en vs. */
	String lang;
	/** Sharedpreferences. */
	private SharedPreferences userCredentials;
	/**
	 * Başlık ve sayfayı atar ve ArguementManager'a kaydeder.
	 * 
	 * @param title
	 * @param page
	 */
	private HTMLContentFragment(String title, String page) {
		// Also saved in ArguementManager, so an instance whose fields are null can recover them in
		// onCreateView.
		this.title = title;
		this.page = page;
		ArguementManager.getInstance().setWebTitle(title);
		ArguementManager.getInstance().setWebPage(page);
	}

	private void checkLanguge() {
		if (getActivity() != null) {
			userCredentials = getActivity().getSharedPreferences(getResources().getString(R.string.ktbuser), android.content.Context.MODE_PRIVATE);
			lang = userCredentials.getString("Language", null);
			// A null or empty preference leaves the locale unchanged.
			if (lang != null && !lang.equalsIgnoreCase("")) {
				setLocale(lang);
				Log.e("HTMLContentFragment", "setLocale(" + lang + ") ");
			} else {
				Log.e("HTMLContentFragment", "lang=null ");
			}
		} else {
			Log.e("HTMLContentFragment", "getActivity()=null ");
		}
	}

	/**
	 * Argümansız constructor. Başlık ve sayfa verilmezse
	 * ArguementManager'da kayıtlı olanlar kullanılır.
	 */
	public HTMLContentFragment() {
	}

	/**
	 * HTMLContentFragment tipinde nesne döndürür. Bunun nedeni ise parametreli
	 * constarctory private hale getirmek ve nesne oluşturmak için bu
	 * fonksiyonu kullanmaktır. Böylelikle her zaman bir argüman veriyor olucaz.
	 * 
	 * @param title
	 * @param page
	 */
	public static HTMLContentFragment getNewInstance(String title, String page) {
		// The only way to build one with arguments, since the parameterised constructor is private.
		return new HTMLContentFragment(title, page);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Null fields fall back to the last values saved in ArguementManager.
		if (title == null)
			title = ArguementManager.getInstance().getWebTitle();
		if (page == null)
			page = ArguementManager.getInstance().getWebPage();

		FragmentTags.STATE = page;
		// Layaut
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.fragment_web_content_layout, container, false);
		// web view
		WebView content = (WebView) layout
				.findViewById(R.id.webContentWebView);
		TextView lblTitle = (TextView) layout
				.findViewById(R.id.webContentLblTitle);
		// Setters
		lblTitle.setText(title);
		String urlString = "file:///android_asset/pages/" + page;
		Configuration conf = this.getActivity().getResources()
				.getConfiguration();
		// Görüntülenen paketin, cihazın dili ile aynı dile sahip olup olmadığını belirlemek için
		Log.e("LANG",conf.locale.getDisplayLanguage()
				.toString());
		Locale trLocale = new Locale("tr");
		Log.e("conf.locale.getLanguage()", conf.locale.getLanguage()
				.toString());
		Log.e("trLocale.getLanguage()", trLocale.getLanguage()
				.toString());
		Log.e("ApiConstants.SHAREDPREF_TR", "tr");
		Log.e("getResources().getString(R.string.lang_tr)",
				getResources().getString(R.string.lang_tr));
		if (conf.locale.getLanguage().equalsIgnoreCase(
				trLocale.getLanguage())
				|| conf.locale.getLanguage().equalsIgnoreCase(
						"tr")
				|| conf.locale.getLanguage().equalsIgnoreCase(
						getResources().getString(R.string.lang_tr))) {
			Log.e("htlm_url", urlString);
		} else {
			Log.e("BEFORE LANG CHECK", urlString);
			// Non-Turkish locales load the English file, e.g. tarihce.html becomes
			// tarihce_en.html. Every ".html" in the path is replaced.
			urlString = urlString.replace(".html", "_en.html");
			Log.e("AFTER LANG CHECK", urlString);
		}
		content.loadUrl(urlString);
		// setLayerType exists only from API 11.
		if (Build.VERSION.SDK_INT >= 11) {
			content.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		}
		// Fully transparent ARGB, so the layout background shows through the page.
		content.setBackgroundColor(0x00000000);
		return layout;
	}

	@SuppressWarnings("deprecation")
	private void setLocale(String lang) {

		Locale myLocale = new Locale(lang);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = myLocale;
		// Changes the locale for resources read afterwards. Views already inflated keep their
		// text.
		res.updateConfiguration(conf, dm);

	}
}

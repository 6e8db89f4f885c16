/*
 * Stand-in for MIT Mobile Experience Lab's GoogleStaticMaps, which is not served from a package
 * registry; only the members this project calls. It builds Google Static Maps image URLs.
 */
package edu.mit.mobile.android.maps;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.Map;

public class GoogleStaticMaps {

	private static final String BASE_URL = "https://maps.googleapis.com/maps/api/staticmap";
	/**
	 * Manifest meta-data (application level) read for the API key when the parameters hold none.
	 */
	private static final String META_DATA_API_KEY = "com.google.android.geo.API_KEY";

	private final Context context;
	private final Map<String, String> params;

	/**
	 * params are added to every map URL as they are, e.g. "key" (the API key) or "maptype".
	 */
	public GoogleStaticMaps(Context context, Map<String, String> params) {
		this.context = context;
		this.params = params;
	}

	/**
	 * The URL of a width x height pixel map centred on latitude,longitude, e.g.
	 * ...staticmap?center=37.9%2C32.5&size=480x342&sensor=false. markers (Static Maps marker
	 * syntax) is added when not null. Callers may append more parameters, such as "&zoom=16".
	 */
	public Uri getMap(float latitude, float longitude, int width, int height, boolean sensor,
			String markers) {
		Uri.Builder builder = Uri.parse(BASE_URL).buildUpon()
				.appendQueryParameter("center", latitude + "," + longitude)
				.appendQueryParameter("size", width + "x" + height)
				.appendQueryParameter("sensor", String.valueOf(sensor));
		if (markers != null)
			builder.appendQueryParameter("markers", markers);
		for (Map.Entry<String, String> param : params.entrySet())
			builder.appendQueryParameter(param.getKey(), param.getValue());
		String key = getManifestApiKey();
		if (!params.containsKey("key") && key != null)
			builder.appendQueryParameter("key", key);
		return builder.build();
	}

	private String getManifestApiKey() {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			return info.metaData == null ? null : info.metaData.getString(META_DATA_API_KEY);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}

/*
 * Posts a form request carrying _id=1 to a fixed JSON endpoint as soon as an instance is built.
 * When the response arrives, it parses the response's haber object into seven string fields and
 * prints them. The constructor returns before any data arrives, so the fields stay null until the
 * success callback runs.
 */
package com.raltaza.ktbapp.gui.activity.utils;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsJasonParser{
	private JSONObject json;
	private String title;
	private String image;
	private String content;
	private String spot;
	private String latitude;
	private String longitude;
	private String broadcast;

	public NewsJasonParser(Context context) throws JSONException, IOException{
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams rp = new RequestParams("_id","1");
		client.post("http://api.example/json/jsontest.txt", rp, new AsyncHttpResponseHandler(){ 
			@Override 
			public void onSuccess(String response) {
				System.out.println(response);
				// the first character of the response is skipped before parsing
				try {
					json = new JSONObject(response.substring(1));
					JSONObject aasdf = json.getJSONObject("haber");

					// getString throws JSONException at the first missing key, so fields read
					// before it keep their new values and later ones stay null; the exception is
					// only printed.
					title=aasdf.getString("title");
					image=aasdf.getString("image");
					content=aasdf.getString("content");
					spot=aasdf.getString("spot");
					latitude=aasdf.getString("latitude");
					longitude=aasdf.getString("longitude");
					broadcast=aasdf.getString("broadcast");
					System.out.println(title);
					System.out.println(image);
					System.out.println(content);
					System.out.println(spot);
					System.out.println(longitude);
					System.out.println(latitude);
					System.out.println(broadcast);

				}catch (JSONException e1) {
					e1.printStackTrace();
				}


			}            
			@Override 
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
			}
		});
	}

}

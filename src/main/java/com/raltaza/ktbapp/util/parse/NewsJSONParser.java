/*
 * Downloads the news feed with a GET request and parses its top-level JSON array into NewsObject
 * instances carrying photos and parsed dates. The resulting list is handed to LoadCVLCommand.
 * getDateFromString turns "yyyy-MM-dd HH:mm:ss" strings into Date values for the added date and
 * the event date. A progress dialog is shown before the request and dismissed in onFinish.
 */
package com.raltaza.ktbapp.util.parse;

import android.app.ProgressDialog;

import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.command.LoadCVLCommand;
import com.raltaza.ktbapp.data.model.NewsObject;
import com.raltaza.ktbapp.data.model.Photo;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class NewsJSONParser {
	public static void parseNewsObjectFeed(final KTBMainActivity context) {
		// Declared outside the handler so onSuccess can fill it. The command later receives
		// whatever was added, even if parsing stopped partway.
		final List<NewsObject> news = new ArrayList<NewsObject>();
		AsyncHttpClient client = new AsyncHttpClient();
		System.out.println(context.getResources().getString(R.string.start));
		final ProgressDialog pd = ProgressDialog.show(context, context
				.getResources().getString(R.string.please_wait), context
				.getResources().getString(R.string.loading));
		client.get("https://exchange.example/mobile/index.php/daily_public/news/",
				new AsyncHttpResponseHandler() {
					public void onStart() {
						super.onStart();
					};

					public void onFinish() {
						super.onFinish();
						pd.dismiss();
					};

					public void onSuccess(String response) {
						try {

							System.out.println(response);
							// The response must be a JSON array at the top level, or a
							// JSONException is thrown at once.
							JSONArray rootArray = new JSONArray(response);
							int rootArrayLength = rootArray.length();

							for (int i = 0; i < rootArrayLength; i++) {
								// The keys id, title, spot, content, activity_title, video and
								// photos are required. Any missing one throws JSONException and
								// ends the loop, dropping that item and all later ones.
								int id = rootArray.getJSONObject(i).getInt("id");
								String title = rootArray.getJSONObject(i)
										.getString("title");
								String spot = rootArray.getJSONObject(i)
										.getString("spot");
								String content = rootArray.getJSONObject(i)
										.getString("content");
								// Both dates are optional: a missing key leaves the string null,
								// and getDateFromString then returns null.
								String aDate = null;
								String eDate = null;
								try {
									aDate = rootArray.getJSONObject(i).getString(
											"date_added");
									
								} catch (Exception e) {
									
								}
								try {
									eDate = rootArray.getJSONObject(i).getString("eventDate");
									
								} catch (Exception e) {
									
								}
								Date date = getDateFromString(aDate);
								Date eventDate= getDateFromString(eDate);
								String eventTitle = rootArray.getJSONObject(i)
										.getString("activity_title");
								String latitude = null;
								String longitude = null;
								// Latitude and longitude share one try. If only longitude is
								// missing, latitude keeps its value and longitude stays null.
								try {
									 latitude = rootArray.getJSONObject(i).getString(
											"latitude");
									 longitude = rootArray.getJSONObject(i).getString(
											"longitude");
								} catch (Exception e) {
									System.out.println("bah");
								}
								String video = rootArray.getJSONObject(i)
										.getString("video");
								JSONArray photoArray = rootArray.getJSONObject(i)
										.getJSONArray("photos");
								int photoArrayLength = photoArray.length();

								List<Photo> photos = new ArrayList<Photo>();
								// Every photo must have link, width and height, or the whole parse
								// stops at that item.
								for (int j = 0; j < photoArrayLength; j++) {
									String link = photoArray.getJSONObject(j)
											.getString("link");
									int width = photoArray.getJSONObject(j)
											.getInt("width");
									int height = photoArray.getJSONObject(j)
											.getInt("height");

									photos.add(new Photo(width, height, link));
								}
				
								// The fourth constructor argument is always passed as an empty
								// string.
								news.add(new NewsObject(id, title, spot, "", latitude, longitude,
										date, eventDate, eventTitle, video, photos, content));
							}

						} catch (JSONException e) {
							e.printStackTrace();
							// Calls the failure handler directly only to log the error. Execution
							// then continues past the catch.
							onFailure(e, "JSON PARSE ERROR!");
						}
						// Sits outside the try, so it runs even after a parse error. If the third
						// item fails, the first two are still passed on.
						new LoadCVLCommand(news, context).execute();
					};

					public void onFailure(java.lang.Throwable error,
							String content) {
						System.out.println(error.getMessage());
						System.out.println(content);
						System.out.println(context
								.getString(R.string.fail));
						super.onFailure(error, content);
					};
				});

	}
	
	/**
	 * Expects the form "yyyy-MM-dd HH:mm:ss", split first on the space and then on "-" and ":". A
	 * null input gives null, but a string without a space or with non-numeric parts throws instead
	 * of returning null. For example, month 3 becomes 2 in the Date constructor.
	 */
	public static Date getDateFromString(String dString){
		Date newDate;
		  if(dString != null){
			  System.out.println(dString);
			  String [] dateRoot = dString.split(" ");
			  String ymd = dateRoot[0];
			  String hms = dateRoot[1];
			  
			  String [] calRoot = ymd.split("-");
			  int year = Integer.parseInt(calRoot[0]);
			  int month = Integer.parseInt(calRoot[1]);
			  int day = Integer.parseInt(calRoot[2]);
			  
			  String [] timeRoot = hms.split(":");
			  int hour = Integer.parseInt(timeRoot[0]);
			  int minute = Integer.parseInt(timeRoot[1]);
			  int second = Integer.parseInt(timeRoot[2]);
			  
			  // Date expects years since 1900 and a zero-based month
			  newDate =  new Date(year - 1900, month - 1, day, hour, minute, second);
			  System.out.println(newDate.toString());

		  }else{
			  
			  newDate =  null; 

		  }
		  return newDate;
	}
}

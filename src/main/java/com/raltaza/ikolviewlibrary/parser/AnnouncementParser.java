/*
 * Builds UnitObject lists from announcement data given either as JSON array text or as a list of
 * IKOLDataObject. Both overloads return whatever was built before an error, so a failure partway
 * through yields a partial list rather than null.
 */
package com.raltaza.ikolviewlibrary.parser;

import com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLDataObject;
import com.raltaza.ikolviewlibrary.models.UnitObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnnouncementParser {

	public static final String ID = "id";
	public static final String TITLE = "title";
	public static final String CONTENT = "content";
	public static final String VIDEO = "video";
	public static final String PHOTO = "photos";
	public static final String LINK = "link";
	public static final String MEMBERS = "members";

	public static ArrayList<UnitObject> parse(String content) {
		ArrayList<UnitObject> unitlist = new ArrayList<UnitObject>();

		try {
			JSONArray array = new JSONArray(content);
			int theSize = array.length();
			for (int i = 0; i < theSize; i++) {
				JSONObject object = array.getJSONObject(i);
				// The id is read as a string and then parsed. A missing or non-numeric id makes
				// parseInt throw NumberFormatException, which the JSONException catch does not
				// handle, so it reaches the caller.
				int id = Integer.parseInt(object.optString(ID));
				String title = object.optString(TITLE);
				String pContent = object.optString(CONTENT);
				String pVideo = object.optString(VIDEO);
				UnitObject unitObject = new UnitObject(id, title, pContent,
						pVideo, null, null, null);
				unitlist.add(unitObject);
			}
			return unitlist;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return unitlist;
	}

	public static ArrayList<UnitObject> parse(List<IKOLDataObject> objectList) {

		ArrayList<UnitObject> unitlist = new ArrayList<UnitObject>();

		try {

			int theSize = objectList.size();
			for (int i = 0; i < theSize; i++) {

				int id = objectList.get(i).getId();
				String title = objectList.get(i).getTitle();
				String pContent = objectList.get(i).getContent();
				String pVideo = objectList.get(i).getVideo();
				String phone = objectList.get(i).getPhoneNumber();
				String link = objectList.get(i).getLink();

				// Unlike the JSON overload, this one also fills in phone and link.
				UnitObject unitObject = new UnitObject(id, title, pContent,
						pVideo, null, phone, link);
				unitlist.add(unitObject);
			}
			return unitlist;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return unitlist;
	}
}

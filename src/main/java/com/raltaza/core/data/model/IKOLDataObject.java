package com.raltaza.core.data.model;

import com.raltaza.core.util.IKOLDateUtils;
import com.raltaza.ikolcorelibrary.data.model.IKOLPhoto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One entry of a cloud data list (news, announcements, events, ...), built from its JSON by
 * IKOLDataCloudRequest.
 */
public class IKOLDataObject extends IKOLDataContainer implements Serializable {

	/**
	 * Format of the "date" value, e.g. "2015-03-05 14:30:00".
	 */
	private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	private int id;
	private int dataType;
	private String title;
	private String spot;
	private String content;
	private String link;
	private Date date;
	private List<IKOLPhotoObject> photos;

	public IKOLDataObject(JSONObject jsonObject) {
		super(jsonObject);

		id = jsonObject.optInt("id", 0);
		title = jsonObject.optString("title", "");
		spot = jsonObject.optString("spot", "");
		content = jsonObject.optString("content", "");
		link = jsonObject.optString("link", "");
		// A missing or unreadable date leaves date null.
		date = IKOLDateUtils.getParsedDateWithFormat(jsonObject.optString("date", ""), DATE_FORMAT);

		// Never null, so callers can test isEmpty() directly.
		photos = new ArrayList<IKOLPhotoObject>();
		JSONArray photoArray = jsonObject.optJSONArray("photos");
		if (photoArray != null) {
			for (int i = 0; i < photoArray.length(); i++) {
				JSONObject photoObject = photoArray.optJSONObject(i);
				if (photoObject != null) {
					photos.add(new IKOLPhotoObject(photoObject));
				}
			}
		}
	}

	/**
	 * The entry that a screen was handed: itself, or, when smart-sync screens (notifications,
	 * ImagePager) send their own IKOLDataObject, the same entry copied into this class; each of
	 * its photos keeps one link for every size.
	 */
	public static IKOLDataObject valueOf(Serializable entry) {
		if (!(entry instanceof com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLDataObject)) {
			return (IKOLDataObject) entry;
		}
		com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLDataObject synced = (com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLDataObject) entry;
		IKOLDataObject object = new IKOLDataObject(new JSONObject());
		object.id = synced.getId();
		object.title = synced.getTitle();
		object.spot = synced.getSpot();
		object.content = synced.getContent();
		object.link = synced.getLink();
		object.date = IKOLDateUtils.getParsedDateWithFormat(synced.getDate(), DATE_FORMAT);
		for (IKOLPhoto photo : synced.getPhotos()) {
			object.photos.add(new IKOLPhotoObject(photo.getLink()));
		}
		return object;
	}

	public int getId() {
		return id;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public String getTitle() {
		return title;
	}

	public String getSpot() {
		return spot;
	}

	public String getContent() {
		return content;
	}

	public String getLink() {
		return link;
	}

	public Date getDate() {
		return date;
	}

	public List<IKOLPhotoObject> getPhotos() {
		return photos;
	}
}

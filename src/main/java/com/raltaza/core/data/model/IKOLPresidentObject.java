package com.raltaza.core.data.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The president's page: name, title, message, biography, social accounts and photos.
 */
public class IKOLPresidentObject extends IKOLDataContainer implements Serializable {

    int id;
    String name;
    String title;
    String message;
    String biography;
    String twitter;
    String facebook;
    List<IKOLPhotoObject> photos;

    public IKOLPresidentObject(JSONObject jsonObject) {
        super(jsonObject);

        id = jsonObject.optInt("id", 0);
        name = jsonObject.optString("name", "");
        title = jsonObject.optString("title", "");
        message = jsonObject.optString("message", "");
        biography = jsonObject.optString("biography", "");
        twitter = jsonObject.optString("twitter", "");
        facebook = jsonObject.optString("facebook", "");
        photos = new ArrayList<>();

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
}

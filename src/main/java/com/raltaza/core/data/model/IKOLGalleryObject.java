package com.raltaza.core.data.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A photo gallery: its title and the photos of its "photos" array.
 */
public class IKOLGalleryObject extends IKOLDataContainer implements Serializable {

    int id;
    String title;
    List<IKOLPhotoObject> photos;

    public IKOLGalleryObject(JSONObject jsonObject) {
        super(jsonObject);

        id = jsonObject.optInt("id", 0);
        title = jsonObject.optString("title", "");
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

package com.raltaza.core.data.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The kind of a publication, read from its "mini_magazine_type" object.
 */
public class IKOLMagazineType extends IKOLDataContainer implements Serializable {

    int id;
    String title;

    public IKOLMagazineType(JSONObject jsonObject) {
        super(jsonObject);

        id = jsonObject.optInt("id", 0);
        title = jsonObject.optString("title", "");
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}

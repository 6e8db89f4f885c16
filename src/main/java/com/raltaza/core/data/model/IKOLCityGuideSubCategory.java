package com.raltaza.core.data.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A city guide sub-category, either an element of a main category's "sub_categories" or an entry
 * of its own list.
 */
public class IKOLCityGuideSubCategory extends IKOLDataContainer implements Serializable {

    String id;
    String title;

    public IKOLCityGuideSubCategory(JSONObject subCategoryObject) {
        super(subCategoryObject);

        // A null element of "sub_categories" gives an empty sub-category.
        if (subCategoryObject != null) {
            id = subCategoryObject.optString("id");
            title = subCategoryObject.optString("title");
        }
    }
}

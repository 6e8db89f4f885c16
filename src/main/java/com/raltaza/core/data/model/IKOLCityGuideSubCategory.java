package com.raltaza.core.data.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A city guide sub-category, either an element of a main category's "sub_categories" or an entry
 * of its own list. Nothing reads its values, so it keeps none.
 */
public class IKOLCityGuideSubCategory extends IKOLDataContainer implements Serializable {

    public IKOLCityGuideSubCategory(JSONObject subCategoryObject) {
        super(subCategoryObject);
    }
}

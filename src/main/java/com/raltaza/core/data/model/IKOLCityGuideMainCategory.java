/*
 * City guide main category parsed from JSON. It reads id and title as strings and builds one
 * IKOLCityGuideSubCategory for each entry of the "sub_categories" array, in array order.
 */
package com.raltaza.core.data.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IKOLCityGuideMainCategory extends IKOLDataContainer implements Serializable{

    String id;
    String title;

    List<IKOLCityGuideSubCategory>  subCategories;

    public IKOLCityGuideMainCategory(JSONObject mainCategoryObject){
        super(mainCategoryObject);

        id = mainCategoryObject.optString("id");
        title = mainCategoryObject.optString("title");

        // The list is created before parsing. So getSubCategories returns an empty list, not null,
        // when the array is missing or empty, until setSubCategories replaces it.
        subCategories = new ArrayList<>();

        JSONArray subCategoryArray = mainCategoryObject.optJSONArray("sub_categories");
        if (subCategoryArray != null && subCategoryArray.length() > 0){
            for (int i = 0; i < subCategoryArray.length(); i++ )
            {
                // optJSONObject yields null for an entry that is not a JSON object, and that null
                // is passed to the sub-category constructor as is.
                JSONObject subCategoryObject = subCategoryArray.optJSONObject(i);

                IKOLCityGuideSubCategory subCategory = new IKOLCityGuideSubCategory(subCategoryObject);

                subCategories.add(subCategory);
            }
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<IKOLCityGuideSubCategory> getSubCategories() {
        return subCategories;
    }

    public void setSubCategories(List<IKOLCityGuideSubCategory> subCategories) {
        this.subCategories = subCategories;
    }
}

package com.raltaza.core.data.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The kind of a publication, read from its "mini_magazine_type" object. Nothing reads its values,
 * so it keeps none.
 */
public class IKOLMagazineType extends IKOLDataContainer implements Serializable {

    public IKOLMagazineType(JSONObject jsonObject) {
        super(jsonObject);
    }
}

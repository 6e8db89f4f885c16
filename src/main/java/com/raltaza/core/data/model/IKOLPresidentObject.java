package com.raltaza.core.data.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The president's page, as IKOLDataCloudRequest builds it. Nothing reads its values, so it keeps
 * none.
 */
public class IKOLPresidentObject extends IKOLDataContainer implements Serializable {

    public IKOLPresidentObject(JSONObject jsonObject) {
        super(jsonObject);
    }
}

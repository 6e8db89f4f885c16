package com.raltaza.core.data.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The publisher's contact page, as IKOLDataCloudRequest builds it. Nothing reads its values, so
 * it keeps none.
 */
public class IKOLPublisherInfoObject extends IKOLDataContainer implements Serializable {

    public IKOLPublisherInfoObject(JSONObject jsonObject) {
        super(jsonObject);
    }
}

package com.raltaza.core.data.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A poll, as IKOLDataCloudRequest builds the entries of the poll list. Nothing reads its values,
 * so it keeps none.
 */
public class IKOLPollObject extends IKOLDataContainer implements Serializable {

    public IKOLPollObject(JSONObject jsonObject) {
        super(jsonObject);
    }
}

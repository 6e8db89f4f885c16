package com.raltaza.core.data.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The file attached to a publication; its id builds the download url (see IKOLDataCloudRequest.generateFileUrlWithIDAndDataType).
 */
public class IKOLFileObject extends IKOLDataContainer implements Serializable {

    int id;

    public IKOLFileObject(JSONObject jsonObject) {
        super(jsonObject);

        id = jsonObject.optInt("id", 0);
    }

    public int getId() {
        return id;
    }
}

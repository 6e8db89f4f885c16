package com.raltaza.core.data.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A photo gallery, as IKOLDataCloudRequest builds the entries of the gallery list. Nothing reads
 * its values, so it keeps none.
 */
public class IKOLGalleryObject extends IKOLDataContainer implements Serializable {

    public IKOLGalleryObject(JSONObject jsonObject) {
        super(jsonObject);
    }
}

package com.raltaza.core.data.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The kind of a project, read from its "project_type" object. Nothing reads its values, so it
 * keeps none.
 */
public class IKOLProjectType extends IKOLDataContainer implements Serializable {

    public IKOLProjectType(JSONObject jsonObject) {
        super(jsonObject);
    }
}

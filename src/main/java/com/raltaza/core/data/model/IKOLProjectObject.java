/*
 * Project data object built on IKOLDataObject that also reads an optional "project_type" JSON
 * object into an IKOLProjectType. projectType stays null when that key is absent or does not hold
 * a JSON object.
 */
package com.raltaza.core.data.model;

import java.io.Serializable;

import org.json.JSONObject;

public class IKOLProjectObject extends IKOLDataObject  implements Serializable{

    IKOLProjectType projectType;

    public IKOLProjectObject(JSONObject object) {
        super(object);

        JSONObject projectTypeObject = object.optJSONObject("project_type");

        if (projectTypeObject != null){
            projectType = new IKOLProjectType(projectTypeObject);
        }
    }

    public IKOLProjectType getProjectType() {
        return projectType;
    }

    public void setProjectType(IKOLProjectType projectType) {
        this.projectType = projectType;
    }
}

/*
 * Abstract serializable base for the JSON-built models. Its constructor ignores its argument.
 */
package com.raltaza.core.data.model;

import java.io.Serializable;

import org.json.JSONObject;

public abstract class IKOLDataContainer implements Serializable{

	public IKOLDataContainer(JSONObject jsonObject) {

	}

}

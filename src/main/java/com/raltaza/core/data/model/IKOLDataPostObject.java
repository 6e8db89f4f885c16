package com.raltaza.core.data.model;

import java.io.Serializable;
import java.util.Map;

/**
 * A form sent by IKOLDataPostService. The values under "file" or "userfile" are paths of images
 * to attach; every other entry is sent as a form field.
 */
public abstract class IKOLDataPostObject implements Serializable {

	public abstract Map<String, String> getPostHashmap();

}

/*
 * Integer request codes for location, camera and file permission requests, and all three values
 * differ.
 */
package com.raltaza.core.data.constants;

public class IKOLPermissionRequests {

    public static final int REQUEST_LOCATION_PERMISSION = 221;
    public static final int REQUEST_CAMERA_PERMISSION = 251;
    public static final int REQUEST_FILE_PERMISSION = 174;
}

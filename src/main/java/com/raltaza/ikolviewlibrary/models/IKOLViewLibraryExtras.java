/*
 * Holds the shared string constants of the view library: broadcast action names, date patterns,
 * and the keys under which activities, fragments and the alarm receiver put and read Intent and
 * Bundle extras. A sender and a receiver agree on an extra only by using the same key from here.
 * Changing a value therefore breaks any pending or stored intent that used the old one.
 */
package com.raltaza.ikolviewlibrary.models;

public class IKOLViewLibraryExtras {

    public static final String BOOT_ACTION 					= "android.intent.action.BOOT_COMPLETED";	//Name of the action to receive the BOOT COMPLETED events
    public static final String ALARMRECEIVER_ACTION 							= "ikolviewlibrary.notification";			//Name of the action to receive the notification alarm event

    public static final String DEBUG_ERROR_TAG_NULLOBJECT 	= "NULL IKOLDATAOBJECT";

    public static final String DISPLAY_MESSAGE_ACTION 		= "com.raltaza.ikolview.DISPLAY_MESSAGE";
    public static final String TAG 							= "IKOLViewLibraryDebugTag";
    // Google project id
    public static final String GOOGLE_SENDER_ID 			= "YOUR_GOOGLE_SENDER_ID";
    public static final String CLIENT_ID 					= "";
    /**
     * HH is SimpleDateFormat's 0-23 hour field, so neither pattern needs an am/pm marker.
     */
    public static final String DATE_FORMAT 					= "yyyy-MM-dd HH:mm:ss";
    /**
     * Same as DATE_FORMAT minus the seconds field, so strings written with it carry no seconds.
     */
    public static final String DATE_FORMAT_EXCLUDE_SECOND 	= "yyyy-MM-dd HH:mm";
    public static final int SmartSyncManagerTimer 			= 0;





    public static final String EXTRA_ADAPTER_MODULE 		= "ADAPTERMODULE";
    public static final String EXTRA_CURRENTPAGE 			= "CURRENTPAGE";

    /**
     * The six header keys are read by the setExtras methods of GalleryFragment and
     * GalleryListFragment. All are read as ints except the header text, which is a String.
     */
    public static final String EXTRA_HEADER_TEXT 							= "HEADERTEXT";
    public static final String EXTRA_HEADER_TEXT_COLOR 							= "HEADERTEXTCOLOR";
    public static final String EXTRA_HEADER_TEXT_VISIBLITY 						= "HEADERTEXTVISIBLITY";
    public static final String EXTRA_HEADER_BACKGROUND_IMAGERESOURCE 			= "HEADERBACKGROUNDIMAGERESOURCE";
    public static final String EXTRA_HEADER_BACKGROUND_VISIBLITY 				= "HEADERBACKGROUNDVISIBLITY";
    public static final String EXTRA_HEADER_BACKGROUND_COLOR 					= "HEADERBACKGROUNDCOLOR";

    public static final String EXTRA_CONTAINER_BACKGROUND_IMAGERESOURCE 		= "CONTAINERBACKGROUNDIMAGERESOURCE";
    public static final String EXTRA_CONTAINER_BACKGROUND_COLOR 				= "CONTAINERBACKGROUNDCOLOR";

    public static final String EXTRA_LISTVIEW_BACKGROUND_IMAGERESOURCE 			= "LISTVIEWBACKGROUNDIMAGERESOURCE";
    public static final String EXTRA_LISTVIEW_BACKGROUND_COLOR 					= "LISTVIEWBACKGROUNDCOLOR";
    public static final String EXTRA_LISTVIEW_BACKGROUND_COLORSTRING 			= "LISTVIEWBACKGROUNDCOLORSTRING";

    /**
     * These notification keys hold their own values, so EXTRA_NOTIFICATION_MESSAGE and
     * EXTRA_TRACKER_MESSAGE are different extras.
     */
    public static final String EXTRA_NOTIFICATION_ACTION 		= "NOTIFICATIONACTION";
    public static final String EXTRA_NOTIFICATION_ID 			= "NOTIFICATIONID";
    public static final String EXTRA_NOTIFICATION_MESSAGE 		= "NOTIFICATIONMESSAGE";

    /**
     * The value of EXTRA_TRACKER_TITLE is the key AlarmReceiver reads for the notification text.
     * EXTRA_TRACKER_MESSAGE has the same value as EXTRA_MESSAGE, so both names address the same
     * extra.
     */
    public static final String EXTRA_TRACKER_ID 			= "id";
    public static final String EXTRA_TRACKER_ICON_ID 		= "IKON_ID";
    public static final String EXTRA_TRACKER_TITLE 			= "title";
    public static final String EXTRA_TRACKER_APP_NAME 		= "appName";
    public static final String EXTRA_TRACKER_MESSAGE 		= "message";

    public static final String EXTRA_IKOL_MODULE 			= "MODULE";
    /**
     * GalleryFragment reads its arguments with this same literal value. AlarmReceiver copies the
     * extra under this key into the detail intent.
     */
    public static final String EXTRA_IKOL_DATA_OBJECT 		= "IKOLDATAOBJECT";
    public static final String EXTRA_IKOL_PHOTO_OBJECT 		= "IKOLPHOTOOBJECT";

    public static final String EXTRA_TITLE 				= "TITLE";
    public static final String EXTRA_MESSAGE 			= "message";
    public static final String EXTRA_FIRMLIST_TITLE 	= "FIRMLISTTITLE";
    public static final String EXTRA_FIRMLIST_ID 		= "FIRMLISTID";
    public static final String EXTRA_PERSON_HEADER 		= "PERSONHEADER";
    public static final String EXTRA_PERSON_TYPE 		= "PERSONTYPE";


    public static final String EXTRA_FIRMA_OBJECT 			= "FIRMAOBJECT";
    public static final String EXTRA_UNITLIST_LINK_FOR_PARSER 	= "UNITLISTLINK";
    public static final String EXTRA_PUBLISH 					= "PUBLISH";
    public static final String EXTRA_PUBLISH_REPORTS 			= "REPORTS";
    public static final String EXTRA_PUBLISH_BOOKS 				= "BOOKS";
    public static final String EXTRA_PUBLISH_MAGAZINE 			= "MAGAZINE";
    public static final String EXTRA_PUBLISH_URL 				= "URL";
    public static final String EXTRA_PUBLISH_DOWNLOAD_REPORTS 	= "PUBLISH_DOWNLOAD_REPORTS";
    public static final String EXTRA_PUBLISH_DOWNLOAD_BOOKS 	= "PUBLISH_DOWNLOAD_BOOKS";
    public static final String EXTRA_PUBLISH_DOWNLOAD_MAGAZINE 	= "PUBLISH_DOWNLOAD_MAGAZINE";
    public static final String EXTRA_PUBLISH_DOWNLOAD 			= "PUBLISH_DOWNLOAD";

    public static final String EXTRA_DETAIL_FACEBOOK_VISIBLITY 	= "FACEBOOK_VISIBLITY";

    public static final String EXTRA_DETAIL_TWITTER_VISIBLITY 	= "TWITTER_VISIBLITY";

    public static final String EXTRA_DETAIL_GALLERY_VISIBLITY 	= "GALLERY_VISIBLITY";


    public static final String EXTRA_HEADFIGURE_FOOTER_ID 	= "HFFOOTERID";
    public static final String EXTRA_PROJECT_FOOTERIMAGEID 	= "FOOTERIMAGEID";
}

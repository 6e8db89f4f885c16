/*
 * Constant string keys kept as plain static finals. The key text, not the constant name, is what a
 * writer and a reader of a value must share. Every value in the class is distinct, so no two
 * constants collide when used in the same key-value set.
 */
package com.raltaza.core.data.constants;

public class IKOLExtras {

	public static final String	EXTRA_URL							= "url";
	public static final String	EXTRA_ALARM_MANAGER_ACTION			= "ikolalarmmanager";
	/**
	 * The key text is just "id", so it matches any other writer that also uses the plain "id" key
	 * in the same set.
	 */
	public static final String	EXTRA_TARGET_ID						= "id";
	public static final String	EXTRA_ALARM_TYPE					= "alarmtype";
	public static final String	EXTRA_NOTIFICATION_MESSAGE			= "message";
	public static final String	EXTRA_MAGAZINE_TYPE                 = "magazinetype";
	public static final String	EXTRA_PROJECT_TYPE                  = "projecttype";
	public static final String	EXTRA_ACTIVITY_TITLE				= "activitytitle";
	public static final String	EXTRA_ACTIVITY_BACKGROUND_RESOURCE	= "activitybackgroundresource";
	public static final String	EXTRA_ACTIVITY_BACKGROUND_COLOR	    = "activitybackgroundcolor";
	public static final String	EXTRA_ACTIVITY_PRIMARY_COLOR        = "activityprimarycolor";
	public static final String	EXTRA_ACTIVITY_PRIMARY_DARK_COLOR   = "activityprimarydarkcolor";
	public static final String	EXTRA_ACTIVITY_ACCENT_COLOR         = "activityaccentcolor";

	public static final String	EXTRA_FEEDBACK_FORM		                = "feedbackform";
	/**
	 * The key text is "dateformat", which does not include the thumbcard part of the constant
	 * name.
	 */
	public static final String	EXTRA_IKOL_THUMBCARD_DATE_FORMAT		= "dateformat";

	public static final String	EXTRA_IKOL_DATA_REQUEST                 = "ikoldatarequest";
	public static final String	EXTRA_IKOL_DATA_OBJECT                  = "ikoldataobject";
	public static final String	EXTRA_IKOL_GALLERY_OBJECT               = "ikolgalleryobject";
	public static final String	EXTRA_SCREEN_NAME                       = "screenname";
	public static final String	EXTRA_IKOL_FILE		                    = "ikolfile";
	public static final String	EXTRA_IKOL_DETAIL_SHOW_DATE             = "showdate";
	/**
	 * The key text is "requestdatatype". Renaming the constant leaves the key unchanged, but
	 * editing the string means readers no longer find values written under the old key.
	 */
	public static final String	EXTRA_DATA_TYPE                         = "requestdatatype";
	public static final String	EXTRA_POST_DATA_TYPE                    = "postdatatype";
	public static final String	EXTRA_IKOL_PHOTO_LIST                   = "ikolphotolist";
	public static final String	EXTRA_CURRENT_PAGE                      = "currentpage";
	public static final String	EXTRA_SHOW_BUTTON                       = "showbutton";

}

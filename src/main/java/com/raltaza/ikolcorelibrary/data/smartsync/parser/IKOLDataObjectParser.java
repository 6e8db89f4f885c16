/*
 * Turns a sync response, a JSON array of batch objects, into IKOLDataObject lists grouped by
 * operation. In each batch, arrays under the keys "1" to "5" hold inserts, updates, deleted ids,
 * reorders and reset inserts. Full items are read field by field, and their photos and keywords
 * are handed to IKOLPhotoParser and IKOLKeywordParser. parseDataObjects clears and refills the
 * instance's lists, version and reset flag, so callers call it first and then read the getters,
 * which reflect only the latest call. The list it returns never receives items: it is empty on
 * success and null when the response does not parse.
 */
package com.raltaza.ikolcorelibrary.data.smartsync.parser;

import android.util.Log;

import com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLDataObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IKOLDataObjectParser {
    public static final String IS_ACTIVITY = "is_activity";
    public static final String TITLE = "title";
    public static final String SPOT = "spot";
    public static final String CONTENT = "content";
    public static final String CONTENT_EN = "content_en";
    public static final String ACTIVITY_TITLE = "activity_title";
    public static final String ACTIVITY_DATE = "activity_date";
    public static final String ACTIVITY_DATE_END = "activity_date_end";
    public static final String DATE_ADDDED = "date_added";
    public static final String LONGITUDE = "longtitude";
    public static final String LATITUDE = "latitude";
    public static final String VIDEO = "video";
    public static final String LINK = "link";
    public static final String PHONE = "phone";
    public static final String WEB_SITE = "web_site";
    public static final String ADRESS = "adress";
    /**
     * Shares the key "pos" with POSITION; the parser reads item order through this constant.
     */
    public static final String ORDER = "pos";
    public static final String PDF = "pdf";
    public static final String STATUS = "status";
    public static final String ACTIVITY_TYPE = "activity_type";
    public static final String DESCRIPTION = "description";
    public static final String FACEBOOK = "facebook";
    public static final String TWITTER = "twitter";
    public static final String MESSAGE = "message";
    public static final String THUMB = "thumb_image_link";
    public static final String BIO = "biography";
    public static final String A1 = "a_1";
    public static final String A2 = "a_2";
    public static final String A3 = "a_3";
    public static final String A4 = "a_4";
    public static final String A5 = "a_5";
    public static final String NAME = "name";
    public static final String A6 = "a_6";
    public static final String FAX = "fax";
    public static final String TITLE_EN = "title_en";
    public static final String MAIL = "mail";
    public static final String KEYWORDS = "keywords";
    public static final String ID = "id";
    public static final String DATA_TYPE = "dt";
    public static final String POSITION = "pos";
    /**
     * Read from each batch object beside the numbered arrays, not from the items inside them.
     */
    public static final String VERSION = "v";
    public static final String PHOTO = "photos";
    public static final String OBJECTS = "objects";

    /**
     * Version of the last batch that held at least one numbered array; optInt gives 0 when "v" is
     * absent, and it stays 0 if no batch holds any array.
     */
    private int version;
    /**
     * Becomes true once any batch's "5" array yields an item; an empty "5" array leaves it false.
     */
    private boolean resetFlag = false;

    public final static String TAG = "PARSE_VERBOSE_INFO";

    /**
     * Each list is replaced by a new one at the start of every parse, so references returned
     * earlier keep the previous results.
     */
    private List<IKOLDataObject> insertObjects = new ArrayList<IKOLDataObject>();
    private List<IKOLDataObject> updateObjects = new ArrayList<IKOLDataObject>();
    private List<IKOLDataObject> deleteObjects = new ArrayList<IKOLDataObject>();
    private List<IKOLDataObject> orderObjects = new ArrayList<IKOLDataObject>();

    public IKOLDataObjectParser() {
    }

    public List<IKOLDataObject> parseDataObjects(String jsonResposne) {
        List<IKOLDataObject> dataObjects = new ArrayList<IKOLDataObject>();
        insertObjects = new ArrayList<IKOLDataObject>();
        updateObjects = new ArrayList<IKOLDataObject>();
        deleteObjects = new ArrayList<IKOLDataObject>();
        orderObjects = new ArrayList<IKOLDataObject>();
        // Resetting here means results never carry over from a previous response parsed by the
        // same instance.
        version = 0;
        resetFlag = false;

        Log.d("RESPONSE", jsonResposne + "");
        try {
            // Text that is not a JSON array throws JSONException, and the method then returns
            // null.
            JSONArray tempArray = new JSONArray(jsonResposne);
            int lengthRoot = tempArray.length();
            for (int k = 0; k < lengthRoot; k++) {
                // A batch element that is not an object throws JSONException to the outer catch,
                // ending the parse with null while the lists keep whatever earlier batches added.
                JSONObject jsonObject = tempArray.getJSONObject(k);
                // Probes the keys "1" through "5" as strings; a batch may omit any of them.
                for (int j = 1; j < 6; j++) {
                    try {
                        // A missing or non-array key throws JSONException, which the inner catch
                        // logs before moving to the next key.
                        JSONArray arr = jsonObject.getJSONArray(String.valueOf(j));
                        Log.d(TAG, "J= " + j);
                        version = jsonObject.optInt(VERSION);
                        int lenght1 = arr.length();
                        for (int i = 0; i < lenght1; i++) {
                            // For the id array under "3" this is null. For other keys a non-object
                            // item is also null, and the reads below then throw, which abandons
                            // the rest of that array while items already added remain.
                            JSONObject ob = arr.optJSONObject(i);
                            IKOLDataObject object = new IKOLDataObject();

                            // Key "3" holds bare ids rather than objects; optInt turns a
                            // non-numeric entry into -1, so [12, "x"] yields ids 12 and -1.
                            if (j == 3) {
                                // ID for delete ID item in array
                                object.setId(jsonObject.getJSONArray(
                                        String.valueOf(j)).optInt(i, -1));
                            } else {
                                // Absent fields read as 0 for numbers and as the empty string for
                                // text.
                                object.setId(ob.optInt(ID));
                                object.setTitle(ob.optString(TITLE));
                                object.setSpot(ob.optString(SPOT));
                                object.setContent(ob.optString(CONTENT));
                                object.setActivityTitle(ob
                                        .optString(ACTIVITY_TITLE));
                                object.setEventDate(ob.optString(ACTIVITY_DATE));
                                object.setEventDateEnd(ob
                                        .optString(ACTIVITY_DATE_END));
                                object.setDate(ob.optString(DATE_ADDDED));
                                object.setLongitude(ob.optString(LONGITUDE));
                                object.setLatitude(ob.optString(LATITUDE));
                                object.setVideo(ob.optString(VIDEO));
                                object.setLink(ob.optString(LINK));
                                object.setPhoneNumber(ob.optString(PHONE));
                                object.setWebSite(ob.optString(WEB_SITE));
                                object.setAdress(ob.optString(ADRESS));
                                object.setOrder(ob.optInt(ORDER));
                                object.setPdf(ob.optString(PDF));
                                object.setStatus(ob.optInt(STATUS));
                                // Unlike the other numeric fields, a missing activity_type reads
                                // as -1 instead of 0.
                                object.setActivityType(ob.optInt(ACTIVITY_TYPE,
                                        -1));

                                object.setDescription(ob.optString(DESCRIPTION));
                                object.setFacebook(ob.optString(FACEBOOK));
                                object.setTwitter(ob.optString(TWITTER));
                                object.setMessage(ob.optString(MESSAGE));
                                object.setThumb(ob.optString(THUMB));
                                object.setBio(ob.optString(BIO));

                                // answers
                                object.setName(ob.optString(NAME));
                                object.setA1(ob.optString(A1));
                                object.setA2(ob.optString(A2));
                                object.setA3(ob.optString(A3));
                                object.setA4(ob.optString(A4));
                                object.setA5(ob.optString(A5));
                                object.setA6(ob.optString(A6));

                                // contact
                                object.setFax(ob.optString(FAX));
                                object.setMail(ob.optString(MAIL));

                                // english content
                                object.setTitleEN(ob.optString(TITLE_EN));
                                object.setContentEn(ob.optString(CONTENT_EN));

                                // Runs after the WEB_SITE line, so the "website" key takes
                                // precedence. With only "web_site" present, that value is kept.
                                object.setWebSite(ob.optString("website",
                                        ob.optString(WEB_SITE)));
                                // parse photos
                                object.setPhotos(IKOLPhotoParser
                                        .parsePhotos(ob.optJSONArray(PHOTO)));

                                // parse keywords
                                object.setKeywords(IKOLKeywordParser
                                        .parseKeywords(ob
                                                .optJSONArray(KEYWORDS)));

                            }

                            // Routes the item by key: 1 insert, 2 update, 3 delete, 4 order, 5
                            // insert plus reset. For example {"v":7,"5":[{"id":4}]} leaves one
                            // insert with id 4, resetFlag true and version 7.
                            switch (j) {
                                case 1:
                                    insertObjects.add(object);
                                    break;
                                case 2:
                                    updateObjects.add(object);
                                    break;
                                case 3:
                                    deleteObjects.add(object);
                                    break;
                                case 4:
                                    orderObjects.add(object);
                                    break;
                                case 5:
                                    resetFlag = true;
                                    insertObjects.add(object);
                                    break;

                            }

                        }

                    } catch (Exception e) {
                        // Any failure inside one key is swallowed here, so the remaining keys and
                        // batches still parse.
                        e.printStackTrace();

                    }

                }

            }
        } catch (JSONException je) {
            // Only failures of the root array or of a batch object reach this point.
            Log.d(TAG, "Failed to parse :::" + je.getMessage());
            return null;
        }

        // The getters, not this list, carry the parsed results.
        return dataObjects;
    }

    /**
     * Returns the live list from the latest parse, including the reset inserts from key "5".
     */
    public List<IKOLDataObject> getInsertObjects() {
        return insertObjects;
    }

    public List<IKOLDataObject> getUpdateObjects() {
        return updateObjects;
    }

    public List<IKOLDataObject> getDeleteObjects() {
        return deleteObjects;
    }

    public List<IKOLDataObject> getOrderObjects() {
        return orderObjects;
    }

    public int getVersion() {
        return version;
    }

    /**
     * True when the latest response had items under key "5"; those items sit among the insert
     * objects, not in a separate list.
     */
    public boolean isResetFlag() {
        return resetFlag;
    }

}

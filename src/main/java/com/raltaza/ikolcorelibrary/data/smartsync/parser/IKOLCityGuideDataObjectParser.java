/*
 * Parses smart-sync JSON for city guide items into lists grouped by sync action. A response is a
 * JSON array of module objects, each with a version under "v" and optional arrays under the keys
 * "1" to "5", which are the Constant action codes. Every array element becomes an
 * IKOLCityGuideDataObject, and IKOLPhotoParser and IKOLSoundParser build its photos and sounds.
 * parseCityGuideObjects fills the parser-wide lists, version and reset flag.
 * parseCityGuideObjectsMultiple builds one ItemSet per module, indexed by its "dt" data type, and
 * also copies update, delete and order items into the parser-wide lists.
 */
package com.raltaza.ikolcorelibrary.data.smartsync.parser;

import android.annotation.SuppressLint;
import android.util.Log;

import com.raltaza.ikolcorelibrary.data.smartsync.model.Constant;
import com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLCityGuideDataObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * moduleMap is a HashMap with Integer keys, which Android lint would otherwise flag and suggest
 * SparseArray instead.
 */
@SuppressLint("UseSparseArrays")
public class IKOLCityGuideDataObjectParser {

	public static final String LOG_TAG = "CITY_GUIDE_PARSE_LOG";
	/**
	 * parseCityGuideObjects sets this from the "v" key of each module, so with several modules the
	 * last one wins. parseCityGuideObjectsMultiple leaves it unchanged.
	 */
	private int version = 0;

	/**
	 * Parser-wide action lists. Nothing in this class clears them, so a second parse call on the
	 * same parser appends to what the first call left.
	 */
	private List<IKOLCityGuideDataObject> insertObjects = new ArrayList<IKOLCityGuideDataObject>();
	private List<IKOLCityGuideDataObject> updateObjects = new ArrayList<IKOLCityGuideDataObject>();
	private List<IKOLCityGuideDataObject> deleteObjects = new ArrayList<IKOLCityGuideDataObject>();
	private List<IKOLCityGuideDataObject> orderObjects = new ArrayList<IKOLCityGuideDataObject>();
	
	/**
	 * moduleList keeps every ItemSet in response order. moduleMap is keyed by data type, so when
	 * two modules share a "dt" both stay in the list but only the later one is in the map.
	 */
	private List<ItemSet> moduleList = new ArrayList<ItemSet>();
	private HashMap<Integer,ItemSet> moduleMap = new HashMap<Integer,ItemSet>();
	
	/**
	 * Becomes true once parseCityGuideObjects meets any RESET entry, and this class never sets it
	 * back to false.
	 */
	private boolean resetFlag = false;

	/*
	 * Root Item JSON keys
	 */

	public static final String ID = "id";
	public static final String U_ID = "u_id";
	public static final String TITLE_TR = "title_tr";
	public static final String CONTTENT_TR = "content_tr";
	public static final String TITLE_EN = "title_en";
	public static final String CONTTENT_EN = "content_en";
	public static final String ADRESS = "adress";
	public static final String PHONE = "phone";
	public static final String PARENT_ID = "p_i";
	public static final String WEBSITE = "web_site";
	public static final String VIDEO = "video";
	public static final String LATITUDE = "latitude";
	public static final String LONGITUDE = "longtitude";
	public static final String PHOTOS = "photos";
	public static final String SOUNDS_TR = "sounds_tr";
	public static final String SOUNDS_EN = "sounds_en";

	public static final String ORDER = "o_f";
	public static final String VERSION = "v";

	/**
	 * Reads a JSON array of module objects and sorts each item into the parser-wide lists by the
	 * action key it came under. RESET items go to insertObjects and set resetFlag, so callers must
	 * check isResetFlag to tell a reset from a plain insert.
	 */
	public void parseCityGuideObjects(String response) {


		Log.d(LOG_TAG, response);
		try {
			// If the response is not a JSON array, this throws, the exception is caught at the
			// end, and the lists stay unchanged. If a later module fails, items added from earlier
			// modules are kept.
			JSONArray mJsonModuleObj = new JSONArray(response);
			int lengthRoot = mJsonModuleObj.length();
			for(int k=0; k<lengthRoot;k++) {
				JSONObject module_struct = mJsonModuleObj.getJSONObject(k);

				version = module_struct.optInt(VERSION);
				
				// j runs from 1 to 5, the INSERT through RESET codes, and its text form is the key
				// of each action array.
				for (int j = 1; j < 6; j++) {
					Log.d(LOG_TAG, "ACTION CODE = : " + j);
					try {
						// getJSONArray throws when the key is absent. Any error inside the array
						// also lands in the catch below, which drops the rest of that array while
						// keeping items already added.
						JSONArray items = module_struct.getJSONArray(j + "");
						int size = items.length();
						if (j == Constant.DELETE) {
							Log.d(LOG_TAG, "ITEM NUM: " + size);
						}
						for (int i = 0; i < size; i++) {
							// Delete arrays hold plain ids, so optJSONObject returns null here.
							// The first optInt then throws NullPointerException, which is caught
							// and leaves ui_item with default fields. For a delete array [12, 40]
							// this produces two items whose ids are then set to 12 and 40.
							JSONObject mJsonObj = items.optJSONObject(i);
							IKOLCityGuideDataObject ui_item = new IKOLCityGuideDataObject();
							try {
								// START NORMAL
								ui_item.setId(mJsonObj.optInt(ID));
								ui_item.setUniqueId(mJsonObj.optString(U_ID));
								ui_item.setContentTr(mJsonObj.optString(CONTTENT_TR));
								ui_item.setContentEn(mJsonObj.optString(CONTTENT_EN));
								ui_item.setTitleTr(mJsonObj.optString(TITLE_TR));
								ui_item.setTitleEn(mJsonObj.optString(TITLE_EN));
								ui_item.setAddress(mJsonObj.optString(ADRESS));
								ui_item.setPhone(mJsonObj.optString(PHONE));
								ui_item.setParentId(mJsonObj.optInt(PARENT_ID));
								ui_item.setWebSite(mJsonObj.optString(WEBSITE));
								ui_item.setVideo(mJsonObj.optString(VIDEO));
								// optDouble falls back to 0.0 when the key is missing or not a
								// number.
								ui_item.setLatitude(mJsonObj.optDouble(LATITUDE, 0.0));
								ui_item.setLongitude(mJsonObj.optDouble(LONGITUDE, 0.0));
								
								// START COMPLEX
								// PHOTOS
								ui_item.setPhotos(IKOLPhotoParser.parsePhotos(mJsonObj.optJSONArray(PHOTOS)));
								// MUSIC_EN
								ui_item.setSoundsEn(IKOLSoundParser.parseSounds(mJsonObj.optJSONArray(SOUNDS_EN)));
								// END COMPLEX
								
								// START COMPLEX
								// MUSIC_TR
								ui_item.setSoundsTr(IKOLSoundParser.parseSounds(mJsonObj.optJSONArray(SOUNDS_TR)));
								// END COMPLEX

							} catch (Exception e) {
								// A failure stops the remaining fields from being filled, but the
								// partly filled item is still added below.
								e.printStackTrace();
							}
							// END NORMAL

							// delete entries hold only the id
							if (j == Constant.DELETE) {
								// If a delete element is an object rather than a number, optInt(i)
								// returns 0 and replaces the id read from that object.
								ui_item.setId(items.optInt(i));
							}
							switch (j) {
							case Constant.INSERT:
								Log.d(LOG_TAG, "INSERT ITEM ADDED");
								insertObjects.add(ui_item);
								break;

							case Constant.UPDATE:
								Log.d(LOG_TAG, "UPDATE ITEM ADDED");
								updateObjects.add(ui_item);
								break;

							case Constant.DELETE:
								Log.d(LOG_TAG, "DELETE ITEM ADDED");
								deleteObjects.add(ui_item);
								break;

							case Constant.ORDER:
								Log.d(LOG_TAG, "ORDER ITEM ADDED");
								orderObjects.add(ui_item);
								break;

							case Constant.RESET:
								resetFlag = true;
								insertObjects.add(ui_item);
								break;

							}

						}
					} catch (Exception e) {
						// missing action arrays are skipped
					}
				}
				
			}
			
			
			
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
	
	
	/**
	 * Works like parseCityGuideObjects, but builds one ItemSet per module holding that module's
	 * data type, version and action lists, then records it in moduleList and moduleMap. It never
	 * touches version, resetFlag or the parser-wide insertObjects.
	 */
	public void parseCityGuideObjectsMultiple(String response) {
		Log.d(LOG_TAG, response + "");
		try {
			JSONArray mJsonModuleObj = new JSONArray(response);
			int lengthRoot = mJsonModuleObj.length();
			for(int k=0; k<lengthRoot;k++) {
				JSONObject module_struct = mJsonModuleObj.getJSONObject(k);
				
				ItemSet itemSet = new ItemSet();
				
				// The "dt" data type defaults to 0 when absent, so modules without it share map
				// key 0.
				Log.d(LOG_TAG, "NEW MODULE = : " + module_struct.optInt("dt"));
				
				itemSet.setDataType(module_struct.optInt("dt"));
				itemSet.setVersion(module_struct.optInt("v"));
				
				Log.d(LOG_TAG, "VERSION = : " + module_struct.optInt(VERSION));
				
				for (int j = 1; j < 6; j++) {
					Log.d(LOG_TAG, "ACTION CODE = : " + j);
					try {
						// optJSONArray returns null for a missing key, so the null check skips
						// absent actions without throwing an exception.
						JSONArray items = module_struct.optJSONArray(j + "");
						
						if(items != null) {
							int size = items.length();
							for (int i = 0; i < size; i++) {
								JSONObject mJsonObj = items.optJSONObject(i);
								IKOLCityGuideDataObject ui_item = new IKOLCityGuideDataObject();
								try {
									// START NORMAL
									ui_item.setId(mJsonObj.optInt(ID));
									ui_item.setUniqueId(mJsonObj.optString(U_ID));
									ui_item.setContentTr(mJsonObj.optString(CONTTENT_TR));
									ui_item.setContentEn(mJsonObj.optString(CONTTENT_EN));
									ui_item.setTitleTr(mJsonObj.optString(TITLE_TR));
									ui_item.setTitleEn(mJsonObj.optString(TITLE_EN));
									ui_item.setAddress(mJsonObj.optString(ADRESS));
									ui_item.setPhone(mJsonObj.optString(PHONE));
									ui_item.setParentId(mJsonObj.optInt(PARENT_ID));
									ui_item.setWebSite(mJsonObj.optString(WEBSITE));
									ui_item.setVideo(mJsonObj.optString(VIDEO));
									ui_item.setLatitude(mJsonObj.optDouble(LATITUDE, 0.0));
									ui_item.setLongitude(mJsonObj.optDouble(LONGITUDE, 0.0));
									
									// START COMPLEX
									// PHOTOS
									ui_item.setPhotos(IKOLPhotoParser.parsePhotos(mJsonObj.optJSONArray(PHOTOS)));
									// MUSIC_EN
									ui_item.setSoundsEn(IKOLSoundParser.parseSounds(mJsonObj.optJSONArray(SOUNDS_EN)));
									// END COMPLEX
									
									// START COMPLEX
									// MUSIC_TR
									ui_item.setSoundsTr(IKOLSoundParser.parseSounds(mJsonObj.optJSONArray(SOUNDS_TR)));
									// END COMPLEX
	
								} catch (Exception e) {
									e.printStackTrace();
								}
								// END NORMAL
	
								// delete entries hold only the id
								if (j == Constant.DELETE) {
									ui_item.setId(items.optInt(i));
								}
								// INSERT and RESET go only into the ItemSet. UPDATE and DELETE go
								// into both the ItemSet and the shared lists. ORDER also goes into
								// both.
								switch (j) {
								case Constant.INSERT:
									Log.d(LOG_TAG, "INSERT ITEM ADDED");
									itemSet.getInsertObjects().add(ui_item);
									break;
	
								case Constant.UPDATE:
									Log.d(LOG_TAG, "UPDATE ITEM ADDED");
									updateObjects.add(ui_item);
									itemSet.getUpdateObjects().add(ui_item);
									break;
	
								case Constant.DELETE:
									Log.d(LOG_TAG, "DELETE ITEM ADDED");
									deleteObjects.add(ui_item);
									itemSet.getDeleteObjects().add(ui_item);
									break;
	
								case Constant.ORDER:
									Log.d(LOG_TAG, "ORDER ITEM ADDED");
									orderObjects.add(ui_item);
									itemSet.getOrderObjects().add(ui_item);
									break;
	
								case Constant.RESET:
									itemSet.getInsertObjects().add(ui_item);
									// The reset is recorded on this ItemSet only; the parser-wide
									// resetFlag stays as it was.
									itemSet.setReset(true);
									break;
	
								}
	
							}
						}
					} catch (Exception e) {
						// The error is printed and the loop moves on to the next action code of
						// the same module.
						e.printStackTrace();
					}
				}
				
				// The ItemSet is stored even when the module had no action arrays, so every module
				// object that parses gets an entry.
				moduleList.add(itemSet);
				moduleMap.put(itemSet.getDataType(), itemSet);
				
			}
			
			
			
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Returns the last module version read by parseCityGuideObjects, or the last value passed to
	 * setVersion, and 0 before either.
	 */
	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	/**
	 * Returns the live list, so changes a caller makes show up in later reads, and later parses
	 * append to it.
	 */
	public List<IKOLCityGuideDataObject> getInsertObjects() {
		return insertObjects;
	}

	/**
	 * Replaces the list; later parses append to the new list.
	 */
	public void setInsertObjects(List<IKOLCityGuideDataObject> insertObjects) {
		this.insertObjects = insertObjects;
	}

	public List<IKOLCityGuideDataObject> getUpdateObjects() {
		return updateObjects;
	}

	public void setUpdateObjects(List<IKOLCityGuideDataObject> updateObjects) {
		this.updateObjects = updateObjects;
	}

	public List<IKOLCityGuideDataObject> getDeleteObjects() {
		return deleteObjects;
	}

	public void setDeleteObjects(List<IKOLCityGuideDataObject> deleteObjects) {
		this.deleteObjects = deleteObjects;
	}

	public List<IKOLCityGuideDataObject> getOrderObjects() {
		return orderObjects;
	}

	public void setOrderObjects(List<IKOLCityGuideDataObject> orderObjects) {
		this.orderObjects = orderObjects;
	}

	/**
	 * Only parseCityGuideObjects sets this flag; resets found by parseCityGuideObjectsMultiple are
	 * recorded on each ItemSet instead.
	 */
	public boolean isResetFlag() {
		return resetFlag;
	}
	
	public List<ItemSet> getModuleList() {
		return moduleList;
	}

	/**
	 * Keyed by each module's "dt" value and holds the same ItemSet objects as moduleList.
	 */
	public HashMap<Integer, ItemSet> getModuleMap() {
		return moduleMap;
	}

	/**
	 * Per-module result of parseCityGuideObjectsMultiple: the module's data type and version plus
	 * its own four action lists. The update, delete and order lists share item objects with the
	 * parser-wide lists.
	 */
	public static class ItemSet {

		private List<IKOLCityGuideDataObject> insertObjects = new ArrayList<IKOLCityGuideDataObject>();
		private List<IKOLCityGuideDataObject> updateObjects = new ArrayList<IKOLCityGuideDataObject>();
		private List<IKOLCityGuideDataObject> deleteObjects = new ArrayList<IKOLCityGuideDataObject>();
		private List<IKOLCityGuideDataObject> orderObjects = new ArrayList<IKOLCityGuideDataObject>();

		private int mDataType = 0;
		private int version = 0;

		/**
		 * True when the module had a RESET array; those items sit in insertObjects together with
		 * any INSERT items.
		 */
		private boolean reset = false;

		public ItemSet() {

		}

		public boolean isReset() {
			return reset;
		}

		public void setReset(boolean reset) {
			this.reset = reset;
		}

		public List<IKOLCityGuideDataObject> getInsertObjects() {
			return insertObjects;
		}

		public void setInsertObjects(List<IKOLCityGuideDataObject> insertObjects) {
			this.insertObjects = insertObjects;
		}

		public List<IKOLCityGuideDataObject> getUpdateObjects() {
			return updateObjects;
		}

		public void setUpdateObjects(List<IKOLCityGuideDataObject> updateObjects) {
			this.updateObjects = updateObjects;
		}

		public List<IKOLCityGuideDataObject> getDeleteObjects() {
			return deleteObjects;
		}

		public void setDeleteObjects(List<IKOLCityGuideDataObject> deleteObjects) {
			this.deleteObjects = deleteObjects;
		}

		public List<IKOLCityGuideDataObject> getOrderObjects() {
			return orderObjects;
		}

		public void setOrderObjects(List<IKOLCityGuideDataObject> orderObjects) {
			this.orderObjects = orderObjects;
		}

		public int getDataType() {
			return mDataType;
		}

		public int getVersion() {
			return version;
		}

		public void setVersion(int version) {
			this.version = version;
		}

		public void setDataType(int mDataType) {
			this.mDataType = mDataType;
		}

	}

}

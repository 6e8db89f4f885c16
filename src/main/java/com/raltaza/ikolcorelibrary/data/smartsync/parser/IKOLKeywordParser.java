/*
 * Converts a JSON array of keyword objects into IKOLKeyword values, reading each item's "id" and
 * "keywords" fields; a null or empty array gives an empty list.
 */
package com.raltaza.ikolcorelibrary.data.smartsync.parser;

import com.raltaza.ikolcorelibrary.data.model.IKOLKeyword;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class IKOLKeywordParser {

	public static final  String KW_KEYWORD   = "keywords";
	public static final  String KW_ID        = "id";
	
	public static List<IKOLKeyword> parseKeywords (JSONArray keywords) throws JSONException{
		ArrayList<IKOLKeyword> list = new ArrayList<IKOLKeyword>();
		
		if (keywords != null) {
			int length = keywords.length();
			if (length > 0) {
				for (int i = 0; i < length; i++) {
					IKOLKeyword keyword = new IKOLKeyword();
					// A non-object element makes optJSONObject return null, and the following call
					// then throws NullPointerException to the caller.
					keyword.setId( keywords. optJSONObject(i) .optInt(KW_ID));
					keyword.setKeyword( keywords. optJSONObject(i) .optString(KW_KEYWORD));
					list.add(keyword);
				}
			}
		}
		
		return list;
	}
	
	
	
}

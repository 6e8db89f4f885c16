/*
 * Builds IKOLPhoto values from a JSON array of photo objects, each carrying a width, height and
 * link for a base image and for variants under the prefixes l_, m_, h_ and t_. A null array gives
 * an empty list; missing sizes read as 0 and missing links as the empty string.
 */
package com.raltaza.ikolcorelibrary.data.smartsync.parser;

import com.raltaza.ikolcorelibrary.data.model.IKOLPhoto;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IKOLPhotoParser {

	public final static String WIDTH  = "width";
	public final static String HIGHT  = "height";
	public final static String LINK   = "link";

	
	public final static String L_WIDTH = "l_width";
	public final static String L_HIGHT = "l_height";
	public final static String L_LINK = "l_link";

	
	public final static String M_WIDTH = "m_width";
	public final static String M_HIGHT = "m_height";
	public final static String M_LINK  = "m_link";
	
	public final static String H_WIDTH = "h_width";
	public final static String H_HIGHT = "h_height";
	public final static String H_LINK  = "h_link";
	
	public final static String T_WIDTH = "t_width";
	public final static String T_HIGHT = "t_height";
	public final static String T_LINK  = "t_link";
	
	public  final static String TAG = "PHOTO_PARSE_DEBUG";
	
	public IKOLPhotoParser (){
		
	}
	
	
	public static List<IKOLPhoto> parsePhotos (JSONArray photos){
		ArrayList<IKOLPhoto> parsedPhotos = new ArrayList<IKOLPhoto>();
		
		if (photos != null) {
			int length = photos.length();
			for (int i = 0; i < length; i++) {
				// A non-object element gives null here, and the reads below throw
				// NullPointerException, which IKOLDataObjectParser catches per numbered key.
				JSONObject photoObject= photos.optJSONObject(i);
				// The constructor takes its values positionally in groups of width, height and
				// link: base, then l, m, h and t, so this order decides which value lands in which
				// slot.
				IKOLPhoto photo = new IKOLPhoto(photoObject.optInt(WIDTH), 
						photoObject.optInt(HIGHT), 
						photoObject.optString(LINK), 
						
						photoObject.optInt(L_WIDTH),
						photoObject.optInt(L_HIGHT),
						photoObject.optString(L_LINK),
						
						photoObject.optInt(M_WIDTH),
						photoObject.optInt(M_HIGHT),
						photoObject.optString(M_LINK),
						
						photoObject.optInt(H_WIDTH), 
						photoObject.optInt(H_HIGHT),
						photoObject.optString(H_LINK),
						
						photoObject.optInt(T_WIDTH),
						photoObject.optInt(T_HIGHT),
						photoObject.optString(T_LINK)
						);
				
				parsedPhotos.add(photo);
			}
		}
		return parsedPhotos;
	}
	
	
	
}

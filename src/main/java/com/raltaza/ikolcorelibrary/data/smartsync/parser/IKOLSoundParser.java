/*
 * Turns a JSON array of sound objects into IKOLSound values, keeping only each item's "url" field;
 * a null array gives an empty list and a missing url gives the empty string.
 */
package com.raltaza.ikolcorelibrary.data.smartsync.parser;

import com.raltaza.ikolcorelibrary.data.model.IKOLSound;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IKOLSoundParser {

	public final static String LINK   = "url";
	public final static String T_WIDTH = "t_width";
	
	public  final static String TAG = "SOUND_PARSE_DEBUG";
	
	public IKOLSoundParser (){
		
	}
	
	
	public static List<IKOLSound> parseSounds (JSONArray sounds){
		ArrayList<IKOLSound> parsedSounds = new ArrayList<IKOLSound>();
		
		if (sounds != null) {
			int length = sounds.length();
			for (int i = 0; i < length; i++) {
				// A non-object element yields null here, so the next line throws
				// NullPointerException to the caller.
				JSONObject soundObject= sounds.optJSONObject(i);
				IKOLSound sound = new IKOLSound();
				sound.setUrl(soundObject.optString(LINK));
				
				parsedSounds.add(sound);
			}
		}
		return parsedSounds;
	}
	
	
	
}

/*
 * Post kinds, each tied to an int code from 0 to 5. getType searches values() one by one and
 * returns null for an unmatched code such as 6.
 */
package com.raltaza.core.data.constants;

public enum IKOLDataPostType {

	IKOLDataPostTypeNone(0), 
	IKOLDataPostTypeSuggestion(1), 
	IKOLDataPostTypeMayor(2),
	IKOLDataPostTypePoll(3),
	IKOLDataPostTypeNotification(4), 
	IKOLDataPostTypeCityGuideReport(5);

	public int	value;

	IKOLDataPostType(int val) {
		value = val;
	}

	public static IKOLDataPostType getType(int val) {

		for (IKOLDataPostType dataType : IKOLDataPostType.values()) {
			if (dataType.value == val)
				return dataType;
		}

		return null;
	}

}

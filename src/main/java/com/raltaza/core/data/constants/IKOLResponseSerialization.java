/*
 * Response body formats: none, JSON array, JSON object or XML.
 */
package com.raltaza.core.data.constants;

public enum IKOLResponseSerialization {

	IKOLResponseSerializationNone, 
	IKOLResponseSerializationJSONArray, 
	IKOLResponseSerializationJSONObject, 
	IKOLResponseSerializationXML
}

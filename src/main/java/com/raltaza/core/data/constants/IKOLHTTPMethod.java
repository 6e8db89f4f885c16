/*
 * HTTP verbs, each holding its method name as a string. IKOLHTTPMethodNone holds "NONE", and the
 * enum has no reverse lookup.
 */
package com.raltaza.core.data.constants;

public enum IKOLHTTPMethod {

	IKOLHTTPMethodNone("NONE"), 
	IKOLHTTPMethodGET("GET"), 
	IKOLHTTPMethodPOST("POST"), 
	IKOLHTTPMethodPUT("PUT"), 
	IKOLHTTPMethodDELETE("DELETE"), 
	IKOLHTTPMethodHEAD("HEAD"), 
	IKOLHTTPMethodOPTIONS("OPTIONS");

	public String	value;

	IKOLHTTPMethod(String val) {
		value = val;
	}

}

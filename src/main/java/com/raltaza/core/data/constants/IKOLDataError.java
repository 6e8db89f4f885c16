/*
 * Error kinds for data requests, each tied to a fixed int code from 0 to 8. getType scans values()
 * for a matching code and returns null for any code outside that range, such as 9 or -1.
 */
package com.raltaza.core.data.constants;

/**
 * Enum class for common errors such as no connection, server error etc...
 */
public enum IKOLDataError {

	IKOLDataErrorNone(0),
	IKOLDataErrorNoInternet(1),
	IKOLDataErrorServerFault(2),
	IKOLDataErrorNoInternetAndNoLocalData(3),
	IKOLDataErrorServerFaultAndNoLocalData(4),
	IKOLDataErrorNoDataFromServer(5),
	IKOLDataErrorSerialization(6),
	IKOLDataErrorUnauthorized(7),
	IKOLDataErrorUndefined(8);

	public int value;

	IKOLDataError(int val) {
		value = val;
	}

	public static IKOLDataError getType(int val) {

		for (IKOLDataError dataType : IKOLDataError.values()) {
			if (dataType.value == val)
				return dataType;
		}

		return null;
	}

}

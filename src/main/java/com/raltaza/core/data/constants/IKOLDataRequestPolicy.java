/*
 * Request policies, each tied to an int code from 0 to 4. getType maps a code back by linear
 * search and returns null, not IKOLDataRequestPolicyNone, when no constant has that code.
 */
package com.raltaza.core.data.constants;

public enum IKOLDataRequestPolicy {

	IKOLDataRequestPolicyNone(0), 
	IKOLDataRequestPolicyUpToDateOnly(1), 
	IKOLDataRequestPolicyLocalIfFails(2), 
	IKOLDataRequestPolicyLocalOnly(3), 
	IKOLDataRequestPolicyDoNotCache(4);

	public int	value;

	IKOLDataRequestPolicy(int val) {
		value = val;
	}

	public static IKOLDataRequestPolicy getType(int val) {

		for (IKOLDataRequestPolicy dataType : IKOLDataRequestPolicy.values()) {
			if (dataType.value == val)
				return dataType;
		}

		return null;
	}

}

/*
 * Stand-in for the android-validator library's validator base class, which is not served from a
 * package registry; only what this project's validators need.
 */
package com.throrinstudio.android.common.libs.validator;

import android.content.Context;

public abstract class AbstractValidator {

	private final String message;

	/**
	 * The string resource is the error shown on the field when the value fails.
	 */
	protected AbstractValidator(Context context, int errorMessageRes) {
		message = context.getString(errorMessageRes);
	}

	public abstract boolean isValid(String value);

	public String getMessage() {
		return message;
	}
}

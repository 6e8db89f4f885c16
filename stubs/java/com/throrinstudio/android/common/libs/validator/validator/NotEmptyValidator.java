/*
 * Stand-in for the android-validator library's NotEmptyValidator, which is not served from a
 * package registry; only the members this project calls.
 */
package com.throrinstudio.android.common.libs.validator.validator;

import android.content.Context;

import com.throrinstudio.android.common.libs.validator.AbstractValidator;

public class NotEmptyValidator extends AbstractValidator {

	public NotEmptyValidator(Context context, int errorMessageRes) {
		super(context, errorMessageRes);
	}

	/**
	 * Blank text (only spaces) counts as empty.
	 */
	@Override
	public boolean isValid(String value) {
		return value.trim().length() > 0;
	}
}

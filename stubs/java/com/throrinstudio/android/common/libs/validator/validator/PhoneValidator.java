/*
 * Stand-in for the android-validator library's PhoneValidator, which is not served from a
 * package registry; only the members this project calls.
 */
package com.throrinstudio.android.common.libs.validator.validator;

import android.content.Context;
import android.util.Patterns;

import com.throrinstudio.android.common.libs.validator.AbstractValidator;

public class PhoneValidator extends AbstractValidator {

	public PhoneValidator(Context context, int errorMessageRes) {
		super(context, errorMessageRes);
	}

	/**
	 * Digits with optional +, spaces, dashes and brackets, e.g. "+90 (312) 555 12 34". Empty text
	 * passes, so that a NotEmptyValidator on the same field reports it.
	 */
	@Override
	public boolean isValid(String value) {
		return value.length() == 0 || Patterns.PHONE.matcher(value).matches();
	}
}

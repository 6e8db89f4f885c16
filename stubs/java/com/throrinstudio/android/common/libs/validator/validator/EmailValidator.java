/*
 * Stand-in for the android-validator library's EmailValidator, which is not served from a
 * package registry; only the members this project calls.
 */
package com.throrinstudio.android.common.libs.validator.validator;

import android.content.Context;
import android.util.Patterns;

import com.throrinstudio.android.common.libs.validator.AbstractValidator;

public class EmailValidator extends AbstractValidator {

	public EmailValidator(Context context, int errorMessageRes) {
		super(context, errorMessageRes);
	}

	/**
	 * Empty text passes, so that a NotEmptyValidator on the same field reports it.
	 */
	@Override
	public boolean isValid(String value) {
		return value.length() == 0 || Patterns.EMAIL_ADDRESS.matcher(value).matches();
	}
}

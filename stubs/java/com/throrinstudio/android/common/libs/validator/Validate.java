/*
 * Stand-in for the android-validator library's Validate, which is not served from a package
 * registry; only the members this project calls. It checks one text field against its
 * validators.
 */
package com.throrinstudio.android.common.libs.validator;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Validate {

	private final TextView field;
	private final List<AbstractValidator> validators = new ArrayList<AbstractValidator>();

	public Validate(TextView field) {
		this.field = field;
	}

	public void addValidator(AbstractValidator validator) {
		validators.add(validator);
	}

	/**
	 * Validators run in the order they were added; the first that fails puts its message on the
	 * field as the error. The error is cleared when all pass.
	 */
	public boolean isValid() {
		String value = field.getText().toString();
		for (AbstractValidator validator : validators) {
			if (!validator.isValid(value)) {
				field.setError(validator.getMessage());
				return false;
			}
		}
		field.setError(null);
		return true;
	}
}

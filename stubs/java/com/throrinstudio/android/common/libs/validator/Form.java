/*
 * Stand-in for the android-validator library's Form, which is not served from a package
 * registry; only the members this project calls.
 */
package com.throrinstudio.android.common.libs.validator;

import java.util.ArrayList;
import java.util.List;

public class Form {

	private final List<Validate> validates = new ArrayList<Validate>();

	public void addValidates(Validate validate) {
		validates.add(validate);
	}

	/**
	 * Every field is checked, so each invalid one shows its error; true only when all are valid.
	 */
	public boolean validate() {
		boolean valid = true;
		for (Validate validate : validates) {
			if (!validate.isValid())
				valid = false;
		}
		return valid;
	}
}

/*
 * Holds a form validation outcome: either the valid flag or a result text equal to "success" makes
 * it valid.
 */
package com.melvavik.core.models.auth;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class FieldsValidationResult {

	public boolean valid;
	public String result;
	public Map<String, String> errors;

	public FieldsValidationResult() {
	}

	public Map<String, String> getErrors() {
		// Returns a fresh empty map when none is set, so this never returns null, but entries put
		// into that fresh map are not kept.
		return errors == null ? new HashMap<String, String>() : errors;
	}

	public boolean isValid() {
		return valid || TextUtils
				.equals("success", result);
	}

	public void setErrors(Map<String, String> messages) {
		this.errors = messages;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}
}

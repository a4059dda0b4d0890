/*
 * Pairs a validity flag with a string-to-string error map; the two are set separately, so nothing
 * here keeps them consistent.
 */
package com.melvavik.demo.models.auth;

import java.util.Map;

public class FieldsValidationResult {

    public boolean valid;

    public Map<String, String> errors;

    public Map<String, String> getErrors() {
        return errors;
    }

    public boolean isValid() {
        return valid;
    }

    public void setErrors(Map<String, String> errors) {
        this.errors = errors;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

}

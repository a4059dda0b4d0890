package com.melvavik.demo.models.auth;

import java.util.Map;

/**
 * Reply to a legacy registration: success flag, message, and errors keyed by field name.
 */
public class RegisterResult {
    public boolean success;
    public String message;
    public Map<String, String> errors;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setErrors(Map<String, String> errors) {
        this.errors = errors;
    }
}

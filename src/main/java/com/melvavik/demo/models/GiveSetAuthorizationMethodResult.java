/*
 * Plain holder for a success flag and a message, reachable both as public fields and through
 * getters and setters.
 */
package com.melvavik.demo.models;

/**
 * Reply to changing the give authorization method.
 */
public class GiveSetAuthorizationMethodResult {
    public boolean success;
    public String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

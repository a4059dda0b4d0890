/*
 * Holds the registration reply, whose success is worked out from other fields rather than read
 * directly.
 */
package com.melvavik.core.models.auth;

import java.util.List;
import java.util.Map;

public class RegisterResult {
    public String mid;
    public boolean success;
    public boolean blocked;
    public Map data;
    public List<ErrorRecord> errors;
    public String result;
    public String email;

    public List<ErrorRecord> getErrors() {
        return errors;
    }

    /**
     * True only when no error list came back, an email is present and the account is not blocked.
     * The stored success flag plays no part, so setSuccess does not change this result.
     */
    public boolean isSuccess() {
        return errors == null && email != null && !blocked;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}

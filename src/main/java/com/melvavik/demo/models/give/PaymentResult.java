package com.melvavik.demo.models.give;

import java.util.List;
import java.util.Map;

/**
 * Outcome of a payment: status code and text, and on rejection the general and per-field errors.
 */
public class PaymentResult {
    public int status;
    public String statusDescription;
    public String title;
    public List<String> errors;
    public Map<String, String> fieldErrors;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setErrors(List<String> errors) {
        this.errors = errors;
    }

    public void setFieldErrors(Map<String, String> fieldErrors) {
        this.fieldErrors = fieldErrors;
    }
}

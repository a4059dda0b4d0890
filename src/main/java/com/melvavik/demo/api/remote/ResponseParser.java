/*
 * Contract for turning a response body string into a model object, throwing JSONException on JSON
 * errors.
 */
package com.melvavik.demo.api.remote;

import org.json.JSONException;

public interface ResponseParser {
    public Object parse(final String responseJSON) throws JSONException;

}

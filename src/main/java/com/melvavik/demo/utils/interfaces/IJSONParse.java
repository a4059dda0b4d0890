/*
 * Maps two input strings to a string result and may throw JSONException.
 */
package com.melvavik.demo.utils.interfaces;

import org.json.JSONException;

public interface IJSONParse {
    public String execute(String s,String s1) throws JSONException;
}

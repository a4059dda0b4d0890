/*
 * Hands back the response body unchanged, leaving any parsing to the caller.
 */
package com.melvavik.demo.api.remote;

import org.json.JSONException;

public class MenuGetSettingsParser extends BasicResponseParser {
  @Override
  public Object parse(String jsonString) throws JSONException {
    return jsonString;
  }
}

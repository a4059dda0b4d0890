/*
 * Builds GET requests for the live endpoints, each carrying the base URL and device token from
 * ApiBase and a parser for the response body. The channel list goes through LiveParser into Live
 * items, while the "now" call maps the body straight onto LiveNow with Gson. Both methods read an
 * optional filter from an id string of the form key=value.
 */
package com.melvavik.demo.api.remote;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.melvavik.demo.models.LiveNow;

import org.json.JSONException;

public class LiveApi extends ApiBase implements com.melvavik.demo.api.LiveApi {
  public static final String LIVE_METHOD = "live/channels";
  public static final String NOW_METHOD = "live/now";
  
  public LiveApi(String url, String deviceToken) {
    super(url, deviceToken);
  }
  
  @Override
  public ApiMethod getListMethod(String id) {
    String apiUrl = getUrl() + LIVE_METHOD;
    ApiMethod method = new ApiMethod("GET", apiUrl, getDeviceToken());
    method.setResponseParser(new LiveParser());
    // Only the part after the first "=" is sent, as category_id, and the key is ignored:
    // "category=12" sends 12, while "category=" splits into one part and adds nothing.
    if (!TextUtils.isEmpty(id) && id.contains("=")) {
      String[] parts = id.split("=");
      if (parts.length > 1) {
        method.addParameter("category_id", parts[1]);
      }
    }
    return method;
  }

  @Override
  public ApiMethod getNowMethod(String id) {
    String apiUrl = getUrl() + NOW_METHOD;
    ApiMethod method = new ApiMethod("GET", apiUrl, getDeviceToken());
    final Gson gson = new GsonBuilder().create();
    method.setResponseParser(new BasicResponseParser() {
      @Override
      public LiveNow parse(String jsonString) throws JSONException, JsonSyntaxException {
        return gson.fromJson(jsonString, LiveNow.class);
      }
    });
    if (!TextUtils.isEmpty(id) && id.contains("=")) {
      String[] parts = id.split("=");
      if (parts.length > 1) {
        method.addParameter("category_id", parts[1]);
      }
    }
    return method;
  }
}

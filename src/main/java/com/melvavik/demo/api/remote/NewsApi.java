/*
 * Builds GET requests for the news list and for a single news item, decoded by NewsAllParser and
 * NewsGetParser respectively.
 */
package com.melvavik.demo.api.remote;

import android.text.TextUtils;

import common.util.text.format.StringFormatHelper;

public class NewsApi extends ApiBase implements com.melvavik.demo.api.NewsApi {
  public static final String GET_ALL_METHOD = "news/1.0/.json";
  public static final String GET_METHOD = "news/1.0/%d.json";

  public NewsApi(String url, String deviceToken) {
    super(url, deviceToken);
  }

  @Override
  public com.melvavik.demo.api.ApiMethod getAllMethod(String id, int offset, int count) {
    String apiUrl = getUrl() + GET_ALL_METHOD;
    ApiMethod method = new ApiMethod("GET", apiUrl, getDeviceToken());
    // id is read as key=value and sent as that parameter, so "category=4" adds category with value
    // 4 before offset and count.
    if (!TextUtils.isEmpty(id) && id.length() > 0) {
      String[] parts = id.split("=");
      method.addParameter(parts[0], parts[1]);
    }
    method.addParameter("offset", offset);
    method.addParameter("count", count);
    method.setResponseParser(new NewsAllParser());
    return method;
  }

  @Override
  public ApiMethod getGetMethod(int id) {
    StringBuilder builder = new StringBuilder().append(getUrl());
    // The numeric id and the %d template of GET_METHOD are passed to StringFormatHelper with the
    // builder holding the base URL.
    String metod = StringFormatHelper.appendFormat(GET_METHOD, new Object[]{id}, builder);
    ApiMethod method = new ApiMethod("GET", metod, getDeviceToken());
    method.setResponseParser(new NewsGetParser());
    return method;
  }
}

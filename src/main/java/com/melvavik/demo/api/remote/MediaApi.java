/*
 * Builds GET requests for photo albums and for the photos inside one album, each paired with its
 * parser. Both start from the base URL in a StringBuilder, append the method path through
 * StringFormatHelper with no format arguments, and send the page number as a parameter. Album
 * pages are decoded by MediaDataParser and photo pages by PhotosDataParser.
 */
package com.melvavik.demo.api.remote;

import common.util.text.format.StringFormatHelper;

public class MediaApi extends ApiBase implements com.melvavik.demo.api.MediaApi {
  public static final String ALBUMS_METHOD = "media/albums";
  public static final String PHOTOS_METHOD = "media/album";
  
  public MediaApi(String url, String deviceToken) {
    super(url, deviceToken);
  }

  @Override
  public ApiMethod getMediaMethod(int page) {
    StringBuilder builder = new StringBuilder().append(getUrl());
    String apiUrl = StringFormatHelper.appendFormat(ALBUMS_METHOD, new Object[0], builder);
    ApiMethod method = new ApiMethod("GET", apiUrl, getDeviceToken());
    method.addParameter("page", page);
    method.setResponseParser(new MediaDataParser());
    return method;
  }
  
  @Override
  public ApiMethod getPhotoMethod(int mediaId, int page) {
    StringBuilder builder = new StringBuilder().append(getUrl());
    String apiUrl = StringFormatHelper.appendFormat(PHOTOS_METHOD, new Object[0], builder);
    ApiMethod method = new ApiMethod("GET", apiUrl, getDeviceToken());
    // The album is chosen by the id parameter, sent together with the page.
    method.addParameter("id", mediaId);
    method.addParameter("page", page);
    method.setResponseParser(new PhotosDataParser());
    return method;
  }
}

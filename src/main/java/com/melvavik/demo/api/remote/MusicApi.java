/*
 * Builds GET requests for the track listing and the music wall, each with its own parser. The path
 * is appended after the base URL through StringFormatHelper, then paging and filter parameters are
 * added.
 */
package com.melvavik.demo.api.remote;

import common.util.text.format.StringFormatHelper;

public class MusicApi extends ApiBase implements com.melvavik.demo.api.MusicApi {
  public static final String TRACKS_METHOD = "music";
  public static final String MUSIC_WALL_METHOD = "music/wall";
  
  public MusicApi(String url, String deviceToken) {
    super(url, deviceToken);
  }

  @Override
  public ApiMethod getTracks(int offset, String folder_id) {
    StringBuilder builder = new StringBuilder().append(getUrl());
    String apiUrl = StringFormatHelper.appendFormat(TRACKS_METHOD, new Object[0], builder);
    ApiMethod method = new ApiMethod("GET", apiUrl, getDeviceToken());
    method.addParameter("page", offset);
    // The string "0" means no folder filter; any other value, null included, is sent as folder_id.
    if (!"0".equals(folder_id)) {
      method.addParameter("folder_id", folder_id);
    }
    method.setResponseParser(new MusicTracksParser());
    return method;
  }

  @Override
  public ApiMethod getMusicWall(int offset, String category_id) {
    StringBuilder builder = new StringBuilder().append(getUrl());
    String apiUrl = StringFormatHelper.appendFormat(MUSIC_WALL_METHOD, new Object[0], builder);
    ApiMethod method = new ApiMethod("GET", apiUrl, getDeviceToken());
    
    // offset arrives as a page number and is scaled by 10, so page 3 sends offset 30; category_id
    // is sent as the order parameter.
    method.addParameter("offset", offset * 10);
    method.addParameter("order", category_id);
    
    method.setResponseParser(new MusicWallParser());
    return method;
  }
}

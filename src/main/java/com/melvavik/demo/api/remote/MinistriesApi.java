/*
 * Builds requests for the ministry section: a paged GET listing, a GET for the entries of one
 * ministry, and a POST that sends a member's request. Both GETs decode their response with
 * MinistryItemsParser, while the POST is built with no parser set.
 */
package com.melvavik.demo.api.remote;

import common.util.text.format.StringFormatHelper;

public class MinistriesApi extends ApiBase implements com.melvavik.demo.api.MinistriesApi {
  public static final String GET_GROUPS = "ministry/list";
  public static final String GET_MINISTRIES = "ministry/%s";
  
  public static final String REQUEST = "member/request";
  public static final String REQUEST_TYPE_MORE_INFO = "more-info";
  public static final String REQUEST_TYPE_GET_INVOLVED = "get-involved";
  public static final String REQUEST_CONTACT_BY_EMAIL = "email";
  public static final String REQUEST_CONTACT_BY_PHONE = "phone";
  public static final String REQUEST_SECTION_MINISTRY = "ministry";
  public static final String REQUEST_SECTION_GET_CONNECTED = "get-connected";
  
  public MinistriesApi(String url, String deviceToken) {
    super(url, deviceToken);
  }

  @Override
  public ApiMethod getItemsMethod(int page, int onPage, int id) {
    String apiUrl = getUrl() + GET_GROUPS;
    ApiMethod method = new ApiMethod("GET", apiUrl, getDeviceToken());
    method.setResponseParser(new MinistryItemsParser());
    // The page index becomes a row offset: page 2 with onPage 20 sends offset 40 and limit 20, so
    // pages count from 0.
    method.addParameter("offset", page * onPage);
    method.addParameter("limit", onPage);
    // section_id is sent only for a positive id; 0 or a negative id lists without a section
    // filter.
    if (id > 0) {
      method.addParameter("section_id", id);
    }
    return method;
  }

  @Override
  public ApiMethod getMinistriesMethod(int ministryId) {
    StringBuilder builder = new StringBuilder().append(getUrl());
    // GET_MINISTRIES and ministryId are handed to StringFormatHelper with the builder that already
    // holds the base URL.
    String url = StringFormatHelper.appendFormat(GET_MINISTRIES, new Object[]{ministryId}, builder);
    ApiMethod method = new ApiMethod("GET", url, getDeviceToken());
    method.setResponseParser(new MinistryItemsParser());
    return method;
  }

  @Override
  public ApiMethod moreInfoMethod(int type_id, int ministries_id, String phone, String email,
      String ministries_url, String first_name, String last_name, String text) {
    String apiUrl = getUrl() + REQUEST;
    // The eight arguments are posted in their order under the keys id, ministry_id, type,
    // contact_by, section, name, email and phone, each key taking the argument at the same
    // position.
    ApiMethod method = new ApiMethod("POST", apiUrl, getDeviceToken());
    method.addParameter("id", type_id);
    method.addParameter("ministry_id", ministries_id);
    method.addParameter("type", phone);
    method.addParameter("contact_by", email);
    method.addParameter("section", ministries_url);
    method.addParameter("name", first_name);
    method.addParameter("email", last_name);
    method.addParameter("phone", text);
    return method;
  }
}

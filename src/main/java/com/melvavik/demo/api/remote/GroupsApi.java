/*
 * Builds ApiMethod request descriptions for the groups endpoints. Each is a GET to the base URL
 * plus a relative path, carrying the device token and the parser that decodes its response.
 * getSearchResult adds a parameter only for the criteria that are set, and it treats -1
 * (NOT_DEFINED) and empty strings as unset.
 */
package com.melvavik.demo.api.remote;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;

public class GroupsApi extends ApiBase implements com.melvavik.demo.api.GroupsApi {

    /**
     * Sentinel meaning an integer criterion is unset, so getSearchResult leaves that parameter
     * out.
     */
    public static final int NOT_DEFINED = -1;
    public static final String GET_CATEGORIES = "group/searchForm";
    /**
     * Formatted with the numeric group id, e.g. id 42 gives "group/42".
     */
    public static final String GET_GROUP = "group/%d";
    /**
     * Same relative path as GET_CATEGORIES; the two requests differ only in the parser attached.
     */
    public static final String GET_SEARCH_FORM = "group/searchForm";
    public static final String GET_SEARCH_RESULTS = "group/search";

    public GroupsApi(String url, String deviceToken) {
        super(url, deviceToken);
    }

    @Override
    public ApiMethod getCategories() {
        String url = getUrl() + GET_CATEGORIES;
        ApiMethod method = new ApiMethod("GET", url, getDeviceToken());
        method.setResponseParser(new GroupsCategoriesParser());
        return method;
    }

    @Override
    public ApiMethod getGroup(int groupId) {
        String url = getUrl() + String.format(GET_GROUP, groupId);
        ApiMethod method = new ApiMethod("GET", url, getDeviceToken());
        method.setResponseParser(new GroupsGroupParser());
        return method;
    }

    @Override
    public ApiMethod getSearchForm() {
        String url = getUrl() + GET_SEARCH_FORM;
        ApiMethod method = new ApiMethod("GET", url, getDeviceToken());
        method.setResponseParser(new GroupsSearchFormParser());
        return method;
    }

    @Override
    public ApiMethod getSearchResult(int focus, int age, int audience, int zip, String name, String leader,
                                     ArrayList<String> keywords, int day, int enabledChildcare, double latitude, double longitude, String date) {
        String url = getUrl() + GET_SEARCH_RESULTS;
        ApiMethod method = new ApiMethod("GET", url, getDeviceToken());

        if (focus != NOT_DEFINED) method.addParameter("focus", focus);
        if (age != NOT_DEFINED) method.addParameter("age", age);
        if (audience != NOT_DEFINED) method.addParameter("audience", audience);
        if (zip != NOT_DEFINED) method.addParameter("zip", zip);
        if (!TextUtils.isEmpty(name)) method.addParameter("name", name);
        if (!TextUtils.isEmpty(leader)) method.addParameter("leader", leader);
        // Keywords are sent as one parameter holding a JSON array string, e.g. ["a","b"]; a null
        // or empty list sends nothing.
        if (keywords != null && keywords.size() != 0) {
            JSONArray jsonArray = new JSONArray();
            for (String s : keywords) {
                jsonArray.put(s);
            }
            method.addParameter("keywords", jsonArray.toString());
        }
        if (day != NOT_DEFINED) method.addParameter("day", day);
        if (enabledChildcare != NOT_DEFINED) method.addParameter("childcare", enabledChildcare);
        // Coordinates are skipped only when they equal -1 exactly, the same unset convention the
        // integer criteria use.
        if (latitude != -1) method.addParameter("latitude", latitude);
        if (longitude != -1) method.addParameter("longitude", longitude);
        if (!TextUtils.isEmpty(date)) method.addParameter("date", date);

        method.setResponseParser(new GroupsGroupsParser());

        return method;
    }

}

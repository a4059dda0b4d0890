/*
 * Builds a GET request for church/campuses, whose response CampusListParser turns into a list with
 * at most one campus flagged as default.
 */
package com.melvavik.demo.api.remote;

public class CampusApi extends ApiBase implements com.melvavik.demo.api.CampusApi {
    public static final String LIST_METHOD = "church/campuses";

    public CampusApi(String url, String deviceToken) {
        super(url, deviceToken);
    }

    @Override
    public com.melvavik.demo.api.ApiMethod getListMethod() {
        String fullUrl = this.getUrl() + LIST_METHOD;
        ApiMethod result = new ApiMethod(ApiMethod.METHOD_GET, fullUrl, this.getDeviceToken());
        result.setResponseParser(new CampusListParser());
        return result;
    }
}

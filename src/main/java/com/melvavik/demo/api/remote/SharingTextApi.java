/*
 * Describes the request for fetching sharing text: a GET on the base URL plus GET_METHOD, carrying
 * the device token, with SharingTextParser attached to turn the reply into a string.
 */
package com.melvavik.demo.api.remote;

import common.util.text.format.StringFormatHelper;

public class SharingTextApi extends ApiBase implements com.melvavik.demo.api.SharingTextApi {

    public final static String GET_METHOD = "church/getSharingText";

    public SharingTextApi(String url, String deviceToken) {
        super(url, deviceToken);
    }

    @Override
    public ApiMethod getTextMethod() {
        ApiMethod apiMethod = new ApiMethod("GET", StringFormatHelper.appendFormatted(GET_METHOD, new Object[0], new StringBuilder().append(this.getUrl())), this.getDeviceToken());
        apiMethod.setResponseParser(new SharingTextParser());
        return apiMethod;
    }

}

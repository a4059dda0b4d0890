/*
 * Builds a GET request for church/services and parses the reply with ContactUsAllParser, so a
 * successful call delivers a ContactUs object read from a contactus key.
 */
package com.melvavik.demo.api.remote;

public class ChurchServiceApi extends ApiBase implements com.melvavik.demo.api.ChurchServiceApi {
    public static final String GET_ALL_METHOD = "church/services";

    public ChurchServiceApi(String url, String deviceToken) {
        super(url, deviceToken);
    }

    @Override
    public ApiMethod getAllMethod() {
        String fullUrl = this.getUrl() + GET_ALL_METHOD;
        ApiMethod result = new ApiMethod(ApiMethod.METHOD_GET, fullUrl, this.getDeviceToken());
        result.setResponseParser(new ContactUsAllParser());
        return result;
    }
}

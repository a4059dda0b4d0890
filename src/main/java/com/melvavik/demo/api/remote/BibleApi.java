/*
 * Builds GET requests for the bible catalogue: the full list parsed by BibleAllParser, or one
 * entry by id parsed by BibleGetParser. Both send the device token in the query string.
 */
package com.melvavik.demo.api.remote;

public class BibleApi extends ApiBase implements com.melvavik.demo.api.BibleApi {
    public static final String GET_ALL_METHOD = "bible";
    public static final String GET_METHOD = "bible/%d";

    public BibleApi(String url, String deviceToken) {
        super(url, deviceToken);
    }

    @Override
    public ApiMethod getAllMethod() {
        String fullUrl = this.getUrl() + GET_ALL_METHOD;
        ApiMethod result = new ApiMethod(ApiMethod.METHOD_GET, fullUrl, this.getDeviceToken());
        result.setResponseParser(new BibleAllParser());
        return result;
    }

    @Override
    public ApiMethod getGetMethod(int bibleId) {
        StringBuilder urlBuilder = new StringBuilder().append(getUrl());
        // With base "B/" and bibleId 3 the URL becomes "B/bible/3". The base needs its trailing
        // slash, since nothing here adds one.
        String fullUrl = urlBuilder.append(String.format(GET_METHOD, bibleId)).toString();
        ApiMethod result = new ApiMethod(ApiMethod.METHOD_GET, fullUrl, this.getDeviceToken());
        result.setResponseParser(new BibleGetParser());
        return result;
    }
}

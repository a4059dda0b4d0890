/*
 * Builds ready-to-invoke GET requests for the church blog endpoints: the whole list, parsed by
 * AboutUsAllParser, or a single entry by id, parsed by BlogsGetParser. Each URL is the base URL
 * with the relative path appended.
 */
package com.melvavik.demo.api.remote;

public class AboutUsApi extends ApiBase implements com.melvavik.demo.api.AboutUsApi {
    public static final String GET_ALL_METHOD = "church/blogs";
    public static final String GET_METHOD = "church/blogs/%d";

    public AboutUsApi(String url, String deviceToken) {
        super(url, deviceToken);
    }

    @Override
    public ApiMethod getAllMethod() {
        String fullUrl = this.getUrl() + GET_ALL_METHOD;
        ApiMethod result = new ApiMethod(ApiMethod.METHOD_GET, fullUrl, this.getDeviceToken());
        result.setResponseParser(new AboutUsAllParser());
        return result;
    }

    @Override
    public ApiMethod getGetMethod(int blogId) {
        StringBuilder urlBuilder = new StringBuilder().append(getUrl());
        // Example: base "B/" and blogId 7 give "B/church/blogs/7". The base must already end in a
        // slash, because nothing here adds one.
        String fullUrl = urlBuilder.append(String.format(GET_METHOD, blogId)).toString();
        ApiMethod result = new ApiMethod(ApiMethod.METHOD_GET, fullUrl, this.getDeviceToken());
        result.setResponseParser(new BlogsGetParser());
        return result;
    }
}

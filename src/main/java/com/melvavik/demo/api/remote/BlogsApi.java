/*
 * Builds GET requests for blog posts: a paged list using offset and count query parameters, parsed
 * by BlogsAllParser, or a single post by id, parsed by BlogsGetParser.
 */
package com.melvavik.demo.api.remote;

public class BlogsApi extends ApiBase implements com.melvavik.demo.api.BlogsApi {
    public static final String GET_ALL_METHOD = "blogs";
    public static final String GET_METHOD = "blog/%d";

    public BlogsApi(String url, String deviceToken) {
        super(url, deviceToken);
    }

    @Override
    public ApiMethod getAllMethod(int offset, int count) {
        String fullUrl = this.getUrl() + GET_ALL_METHOD;

        ApiMethod result = new ApiMethod(ApiMethod.METHOD_GET, fullUrl, this.getDeviceToken());
        // Offset and count go into the query string. For example, offset 20 and count 10 add
        // offset=20 and count=10 next to device_token, in no fixed order.
        result.addParameter("offset", offset);
        result.addParameter("count", count);
        result.setResponseParser(new BlogsAllParser());

        return result;
    }

    @Override
    public ApiMethod getGetMethod(int blogId) {
        StringBuilder urlBuilder = new StringBuilder().append(getUrl());
        // A single post uses the singular blog/ path, while the list uses blogs. With base "B/"
        // and blogId 5 the URL is "B/blog/5".
        String fullUrl = urlBuilder.append(String.format(GET_METHOD, blogId)).toString();
        ApiMethod result = new ApiMethod(ApiMethod.METHOD_GET, fullUrl, this.getDeviceToken());
        result.setResponseParser(new BlogsGetParser());
        return result;
    }
}

/*
 * Declares calls for one news item by id or a page of news of one type.
 */
package com.melvavik.demo.api;

public interface NewsApi extends Api {

    ApiMethod getGetMethod(int newsId);
    ApiMethod getAllMethod(String type, int page, int pageSize);
}

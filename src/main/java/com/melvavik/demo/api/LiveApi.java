/*
 * Declares list and current-item calls, each taking one string parameter.
 */
package com.melvavik.demo.api;

public interface LiveApi extends Api {

    ApiMethod getListMethod(String param);

    ApiMethod getNowMethod(String param);
}

/*
 * Declares calls that get one blog by id or one page of blogs.
 */
package com.melvavik.demo.api;

public interface BlogsApi extends Api {

    ApiMethod getGetMethod(int id);
    ApiMethod getAllMethod(int page, int pageSize);
}

/*
 * Declares one call that returns an ApiMethod listing campuses.
 */
package com.melvavik.demo.api;

public interface CampusApi extends Api {
    ApiMethod getListMethod();
}

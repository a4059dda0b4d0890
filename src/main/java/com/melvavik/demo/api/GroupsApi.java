/*
 * Declares group calls for categories, the search form, a paged and filtered search, and one group
 * by id.
 */
package com.melvavik.demo.api;

import java.util.ArrayList;

public interface GroupsApi extends Api {

    ApiMethod getCategories();

    ApiMethod getSearchForm();

    ApiMethod getSearchResult(int page, int pageSize, int category, int campus, String name, String day, ArrayList<String> tags,
                              int dow, int age, double lat, double lon, String zip);

    ApiMethod getGroup(int groupId);
}

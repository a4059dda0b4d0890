/*
 * Wraps four GroupsApi calls for categories, a single group, the search form and search results.
 * Each method gets the GroupsApi implementation from the DataSource base, builds an ApiMethod for
 * the request and passes it with the caller's callbacks to ApiInvokeHelper.handle, which delivers
 * the result or the error. No state is kept between calls.
 */
package com.melvavik.demo.datasource;

import common.api.invoker.helper.ApiInvokeHelper;

import com.melvavik.demo.api.ApiMethod;
import com.melvavik.demo.api.GroupsApi;
import com.melvavik.demo.utils.interfaces.OnFailure;
import com.melvavik.demo.utils.interfaces.OnSuccess;

import java.util.ArrayList;

public class GroupsDataSource extends DataSource{


    /**
     * Asks GroupsApi for the category list. The result or the error reaches the given callbacks
     * through ApiInvokeHelper.
     */
    public void getCategories(OnSuccess onSuccess, OnFailure onFailure){

        ApiMethod method = getApiImplementation(GroupsApi.class).getCategories();
        ApiInvokeHelper.handle(method, onSuccess, onFailure);

    }

    /**
     * groupId goes to the API unchanged; no range check happens here.
     */
    public void getGroup(int groupId, OnSuccess onSuccess, OnFailure onFailure){
        ApiMethod method = getApiImplementation(GroupsApi.class).getGroup(groupId);
        ApiInvokeHelper.handle(method, onSuccess, onFailure);


    }

    /**
     * Takes no parameters; the form comes back through the callbacks as delivered by
     * ApiInvokeHelper.
     */
    public void getSearchForm(OnSuccess onSuccess, OnFailure onFailure){

        ApiMethod method = getApiImplementation(GroupsApi.class).getSearchForm();
        ApiInvokeHelper.handle(method, onSuccess, onFailure);

    }

    /**
     * Arguments reach getSearchResult in the same order. lattitude and longitude are unboxed
     * first, so both must be non-null or a NullPointerException is thrown before any request is
     * built.
     */
    public void getSearchResults(int categoryId, int groupType, int sortOrder, int limit, String keyWord, String distance,
                                 ArrayList<String> selectedTagsIds,
                                 int page, int onPage,  Double lattitude, Double longitude, String mSelectedSortParameter, OnSuccess onSuccess, OnFailure onFailure) {

        ApiMethod method =  getApiImplementation(GroupsApi.class).getSearchResult(categoryId,groupType,sortOrder,limit,keyWord,distance,selectedTagsIds,page,onPage,lattitude.doubleValue(),longitude.doubleValue(),mSelectedSortParameter);
        ApiInvokeHelper.handle(method,onSuccess,onFailure);

    }

}

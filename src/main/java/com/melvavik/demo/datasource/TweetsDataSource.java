/*
 * Gives callers asynchronous access to account lists, feed lists, single feeds and tweet queries
 * filtered by type, user name or search text. No state is kept between calls: each method looks up
 * the API again, so the methods can be called in any order and from separate screens.
 */
package com.melvavik.demo.datasource;

import common.support.shared.helpers.DataSourceHelper;

import com.melvavik.demo.api.TweetsApi;
import com.melvavik.demo.utils.interfaces.OnFailure;
import com.melvavik.demo.utils.interfaces.OnSuccess;

/**
 * Thin wrapper over TweetsApi. Each method resolves the API and hands the built method, together
 * with the caller's callbacks, to DataSourceHelper.invokeAsync unchanged.
 */
public class TweetsDataSource extends DataSource {

    public void getAccountsList(OnSuccess onSuccess, OnFailure onFailure) {
        TweetsApi tweetsApi = getApiImplementation(TweetsApi.class);
        DataSourceHelper.invokeAsync(tweetsApi.getAccountsListMethod(), onSuccess, onFailure);
    }
    
    /**
     * The feed id and page index are passed through as given; page numbering is whatever TweetsApi
     * expects.
     */
    public void getFeed(String id, int page, OnSuccess onSuccess, OnFailure onFailure) {
        TweetsApi tweetsApi = getApiImplementation(TweetsApi.class);
        DataSourceHelper.invokeAsync(tweetsApi.getFeedMethod(id, page), onSuccess, onFailure);
    }

    public void getFeedsList(OnSuccess onSuccess, OnFailure onFailure) {
        TweetsApi tweetsApi = getApiImplementation(TweetsApi.class);
        DataSourceHelper.invokeAsync(tweetsApi.getFeedsListMethod(), onSuccess, onFailure);
    }

    /**
     * Both filters go unchanged into the tweets method.
     */
    public void getTweets(String socialType, int accountType, OnSuccess onSuccess, OnFailure onFailure) {
        TweetsApi tweetsApi = getApiImplementation(TweetsApi.class);
        DataSourceHelper.invokeAsync(tweetsApi.getTweetsMethod(socialType, accountType), onSuccess, onFailure);
    }

    /**
     * The name is sent to the user-based tweets method, together with the page index.
     */
    public void getTweetsByName(String name, int page, OnSuccess onSuccess, OnFailure onFailure) {
        TweetsApi tweetsApi = getApiImplementation(TweetsApi.class);
        DataSourceHelper.invokeAsync(tweetsApi.getTweetsByUserMethod(name, page), onSuccess, onFailure);
    }

    public void getTweetsBySearch(String query, int page, OnSuccess onSuccess, OnFailure onFailure) {
        TweetsApi tweetsApi = getApiImplementation(TweetsApi.class);
        // Search pages are fixed at 20 items, so callers choose only which page to fetch, not its
        // size.
        int itemsPerPage = 20;
        DataSourceHelper.invokeAsync(tweetsApi.getTweetsBySearchMethod(query, page, itemsPerPage), onSuccess, onFailure);
    }

}

/*
 * Declares calls for feed and account lists, and for tweets by search, by user, by max id or by
 * feed id.
 */
package com.melvavik.demo.api;

public interface TweetsApi extends Api {

    ApiMethod getFeedsListMethod();

    ApiMethod getAccountsListMethod();

    ApiMethod getTweetsBySearchMethod(String searchString, int page, int count);

    ApiMethod getTweetsByUserMethod(String user, int count);

    ApiMethod getTweetsMethod(String maxId, int count);

    ApiMethod getFeedMethod(String id, int renewPeriod);

}

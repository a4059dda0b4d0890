/*
 * Builds GET request descriptions for tweet data from two kinds of endpoint. Feed list, account
 * list, user tweets and named feeds go to the app server as base URL plus a path constant, with
 * the device token. Search and user timeline go to the absolute URLs in GET_BY_SEARCH and
 * GET_BY_NAME with no token. Each method attaches the parser for its reply shape.
 */
package com.melvavik.demo.api.remote;

public class TweetsApi extends ApiBase implements com.melvavik.demo.api.TweetsApi {


	public final static String GET_FEEDS_LIST_METHOD = "twitter/feeds";
	public final static String GET_TWEETS_METHOD = "twitter";
	public final static String GET_FEED_METHOD = "twitter/feed";
	public final static String GET_ACCOUNTS_LIST_METHOD = "twitter/account";

	/**
	 * Used as complete URLs, without the base URL prefix.
	 */
	public final static String GET_BY_NAME = "https://api.twitter.com/1/statuses/user_timeline.json";
	public final static String GET_BY_SEARCH = "http://search.twitter.com/search.json";

	public TweetsApi(final String url, final String deviceToken) {

		super(url, deviceToken);
	}

	@Override
	public ApiMethod getFeedsListMethod() {

		final ApiMethod method = new ApiMethod("GET", getUrl() + GET_FEEDS_LIST_METHOD, getDeviceToken());
		method.setResponseParser(new TweetsFeedsListParser());
		return method;
	}

	@Override
	public ApiMethod getTweetsBySearchMethod(final String search, final int page, final int perPage) {

		// No device token is passed for this external URL; rpp carries the page size and page the
		// page number.
		final ApiMethod method = new ApiMethod("GET", GET_BY_SEARCH, null);
		method.addParameter("q", search);
		method.addParameter("rpp", perPage);
		method.addParameter("page", page);
		method.setResponseParser(new TweetsBySearchParser());
		return method;
	}

	@Override
	public ApiMethod getTweetsByUserMethod(String userName, int page) {

		final ApiMethod method = new ApiMethod("GET", GET_BY_NAME, null);
		method.addParameter("screen_name", userName);
		method.addParameter("page", page);
		method.setResponseParser(new TweetsByNameParser());
		return method;
	}

	@Override
	public ApiMethod getTweetsMethod(final String name, final int page) {
		final ApiMethod method = new ApiMethod("GET", getUrl() + GET_TWEETS_METHOD, getDeviceToken());
		method.addParameter("page", page);
		method.addParameter("screen_name", name);
		// Server tweets and named feeds share TweetsParser, which expects a "results" array of
		// flat entries.
		method.setResponseParser(new TweetsParser());
		return method;
	}

	@Override
	public ApiMethod getFeedMethod(final String name, final int page) {

		final ApiMethod method = new ApiMethod("GET", getUrl() + GET_FEED_METHOD, getDeviceToken());
		method.addParameter("page", page);
		method.addParameter("feed", name);
		method.setResponseParser(new TweetsParser());
		return method;
	}

	@Override
	public ApiMethod getAccountsListMethod() {

		final ApiMethod method = new ApiMethod("GET", getUrl() + GET_ACCOUNTS_LIST_METHOD, getDeviceToken());
		method.setResponseParser(new TweetsAccountsParser());
		return method;
	}
}

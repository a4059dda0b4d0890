package com.melvavik.demo.api.remote;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implementation for ReadingPlan API.
 */
public class ReadingPlanApi extends ApiBase implements com.melvavik.demo.api.ReadingPlanApi
{
	/** API method path for reading plan posts. */
	public static final String			GET_POSTS_METHOD	= "reading_plan/posts";
	
	/** Date format for parameter sent to API. */
	public final static SimpleDateFormat	dateFormat			= new SimpleDateFormat( "yyyy-MM-dd HH:mmZ" );
	
	/**
	 * Constructor with Rest API base URL and device token.
	 * 
	 * @param url URL path for Rest API of remote server.
	 * @param token device token.
	 */
	public ReadingPlanApi( String url, String token )
	{
		super( url, token );
	}
	
	/** {@inheritDoc} */
	@Override
	public com.melvavik.demo.api.ApiMethod getPostsMethod()
	{
		String url = getUrl() + GET_POSTS_METHOD;
		ApiMethod method = new ApiMethod( "GET", url, getDeviceToken() );
		// Sends the current time in the default time zone and locale, as date, hours:minutes and a
		// numeric offset such as +0200.
		method.addParameter( "datetime", dateFormat.format( new Date() ) );
		method.setResponseParser( new ReadingPlanParser() );
		return method;
	}
}

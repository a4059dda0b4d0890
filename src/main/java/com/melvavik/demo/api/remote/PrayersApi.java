/*
 * Builds ApiMethod objects for the prayer-request and praise-report endpoints without sending
 * anything; callers run what is returned. Each method joins the base URL from ApiBase with a path
 * constant, fills %s from an integer id where the path has one, and attaches the device token. It
 * then adds request parameters and picks the parser that turns the response body into a model, a
 * list or a Boolean. Paths shared by a GET and a POST, such as prayer-request/%s/comment, list
 * items when read and add one when posted.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.prayers.PraiseReport;
import com.melvavik.demo.models.prayers.PrayerRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class PrayersApi extends ApiBase implements com.melvavik.demo.api.PrayersApi
{
	public static final String	WALL_REQUEST_METHOD						= "prayer-request/wall";
	
	public static final String	MEMBER_FOLLOWED_REQUEST_METHOD			= "prayer-request/member/follow";
	
	public static final String	MEMBER_REQUEST_METHOD					= "prayer-request/member";
	
	public static final String	CREATE_REQUEST_METHOD					= "prayer-request";
	
	public static final String	DELETE_REQUEST_METHOD					= "prayer-request/%s";
	
	public static final String	ANSWER_REQUEST_METHOD					= "prayer-request/%s/answer";
	
	public static final String	FOLLOW_REQUEST_METHOD					= "prayer-request/%s/follow";
	
	public static final String	UNFOLLOW_REQUEST_METHOD					= "prayer-request/%s/unfollow";
	
	public static final String	REPORT_REQUEST_METHOD					= "prayer-request/%s/report";
	
	/**
	 * Same path as COMMENT_REQUEST_METHOD; the HTTP verb chosen below decides whether comments are
	 * listed (GET) or one is added (POST).
	 */
	public static final String	REQUEST_COMMENTS_METHOD					= "prayer-request/%s/comment";
	
	public static final String	REQUEST_FOLLOWERS_METHOD					= "prayer-request/%s/followers";
	
	public static final String	COMMENT_REQUEST_METHOD					= "prayer-request/%s/comment";
	
	public static final String	PRAISE_WALL_METHOD					= "praise-report/wall";
	
	public static final String	PRAISE_MEMBER_REPORTS_METHOD			= "praise-report/member";
	
	public static final String	PRAISE_CREATE_METHOD						= "praise-report";
	
	public static final String	PRAISE_DELETE_METHOD						= "praise-report/%s";
	
	public static final String	PRAISE_COMMENT_METHOD						= "praise-report/%s/comment";
	
	public static final String	PRAISE_REPORT_COMMENTS_METHOD			= "praise-report/%s/comment";
	
	public PrayersApi( String url, String deviceToken )
	{
		super( url, deviceToken );
	}
	
	@Override
	public ApiMethod getPrayerWallMethod( int offset, String date, String urgent, String team )
	{
		// The count is fixed at 10 and offset is sent as given.
		ApiMethod method = new ApiMethod( "GET", getUrl() + WALL_REQUEST_METHOD, getDeviceToken() );
		method.addParameter( "offset", offset );
		method.addParameter( "count", 10 );
		// Filters are optional: a null or empty string leaves the parameter out entirely rather
		// than sending an empty value.
		if ( date != null && date.length() > 0 ) method.addParameter( "date", date );
		if ( urgent != null && urgent.length() > 0 ) method.addParameter( "urgent", urgent );
		if ( team != null && team.length() > 0 ) method.addParameter( "team", team );
		method.setResponseParser( new PrayerAllRequestParser() );
		return method;
	}
	
	@Override
	public ApiMethod getMemberFollowedRequestMethod()
	{
		// Sends no parameters beyond the device token and reuses the wall's list parser.
		ApiMethod method = new ApiMethod( "GET", getUrl() + MEMBER_FOLLOWED_REQUEST_METHOD, getDeviceToken() );
		method.setResponseParser( new PrayerAllRequestParser() );
		return method;
	}
	
	@Override
	public ApiMethod getMemberRequestMethod()
	{
		ApiMethod method = new ApiMethod( "GET", getUrl() + MEMBER_REQUEST_METHOD, getDeviceToken() );
		method.setResponseParser( new PrayerAllRequestParser() );
		return method;
	}
	
	@Override
	public ApiMethod getCreateRequestMethod( PrayerRequest request )
	{
		ApiMethod method = new ApiMethod( "POST", getUrl() + CREATE_REQUEST_METHOD, getDeviceToken() );
		method.addParameter( "text", request.getText() );
		// Flags go out as 1 or 0 here, whereas the praise-report create call sends the strings
		// true and false.
		method.addParameter( "anonymous", request.isAnonymous() ? 1 : 0 );
		method.addParameter( "urgent", request.isUrgent() ? 1 : 0 );
		method.addParameter( "private", request.isPrivate() ? 1 : 0 );
		method.setResponseParser( new PrayerRequestParser() );
		return method;
	}
	
	@Override
	public ApiMethod getDeleteRequestMethod( int id )
	{
		// String.format fills %s with the decimal id, e.g. id 42 gives prayer-request/42 appended
		// to the base URL.
		String url = getUrl() + String.format( DELETE_REQUEST_METHOD, id );
		ApiMethod deleteMethod = new ApiMethod( "DELETE", url, getDeviceToken() );
		
		// Yields Boolean true only when result equals success; any other value gives false, and a
		// body without result throws JSONException.
		deleteMethod.setResponseParser( new BasicResponseParser()
		{
			@Override
			public Object parse( String body ) throws JSONException
			{
				JSONObject object = new JSONObject( body );
				return object.getString( "result" ).equals( "success" );
			}
		} );
		
		return deleteMethod;
	}
	
	@Override
	public ApiMethod getAnswerRequestMethod( int id )
	{
		String url = getUrl() + String.format( ANSWER_REQUEST_METHOD, id );
		ApiMethod answerMethod = new ApiMethod( "POST", url, getDeviceToken() );
		answerMethod.setResponseParser( new PrayerRequestParser() );
		
		return answerMethod;
	}
	
	@Override
	public ApiMethod getFollowRequestMethod( int id )
	{
		String url = getUrl() + String.format( FOLLOW_REQUEST_METHOD, id );
		ApiMethod followMethod = new ApiMethod( "POST", url, getDeviceToken() );
		return followMethod;
	}
	
	@Override
	public ApiMethod getUnfollowRequestMethod( int id )
	{
		String url = getUrl() + String.format( UNFOLLOW_REQUEST_METHOD, id );
		ApiMethod followMethod = new ApiMethod( "POST", url, getDeviceToken() );
		
		// Here success is judged differently: the parser returns true when the body has no result
		// key at all, and false whenever one is present.
		followMethod.setResponseParser( new BasicResponseParser()
		{
			
			@Override
			public Object parse( String body ) throws JSONException
			{
				JSONObject object = new JSONObject( body );
				return !object.has( "result" );
			}
			
		} );
		
		return followMethod;
	}
	
	@Override
	public ApiMethod getReportRequestMethod( int id )
	{
		String url = getUrl() + String.format( REPORT_REQUEST_METHOD, id );
		ApiMethod reportMethod = new ApiMethod( "POST", url, getDeviceToken() );
		return reportMethod;
	}
	
	@Override
	public ApiMethod getRequestCommentsMethod( int id )
	{
		String url = getUrl() + String.format( REQUEST_COMMENTS_METHOD, id );
		ApiMethod commentsMethod = new ApiMethod( "GET", url, getDeviceToken() );
		commentsMethod.setResponseParser( new PrayerAllCommentParser() );
		return commentsMethod;
	}
	
	@Override
	public ApiMethod getRequestFollowersMethod( int id )
	{
		String url = getUrl() + String.format( REQUEST_FOLLOWERS_METHOD, id );
		ApiMethod followersMethod = new ApiMethod( "GET", url, getDeviceToken() );
		followersMethod.setResponseParser( new PrayerRequestParser() );
		return followersMethod;
	}
	
	@Override
	public ApiMethod getPrayerCommentsMethod( int id, String comment )
	{
		String url = getUrl() + String.format( COMMENT_REQUEST_METHOD, id );
		ApiMethod commentMethod = new ApiMethod( "POST", url, getDeviceToken() );
		// The id is sent both in the path and as a parameter, alongside the comment text under the
		// key body.
		commentMethod.addParameter( "id", id );
		commentMethod.addParameter( "body", comment );
		commentMethod.setResponseParser( new PrayerCommentParser() );
		return commentMethod;
	}
	
	@Override
	public ApiMethod getPraiseWallMethod()
	{
		ApiMethod method = new ApiMethod( "GET", getUrl() + PRAISE_WALL_METHOD, getDeviceToken() );
		method.setResponseParser( new PraiseAllReportParser() );
		return method;
	}
	
	@Override
	public ApiMethod getPraiseMemberReportsMethod()
	{
		ApiMethod method = new ApiMethod( "GET", getUrl() + PRAISE_MEMBER_REPORTS_METHOD, getDeviceToken() );
		// A member's own praise reports use their own parser, unlike the praise wall above.
		method.setResponseParser( new PraiseMemberReportParser() );
		return method;
	}
	
	@Override
	public ApiMethod getPraiseCreateMethod( PraiseReport report )
	{
		ApiMethod method = new ApiMethod( "POST", getUrl() + PRAISE_CREATE_METHOD, getDeviceToken() );
		String answer = report.getAnswer();
		String text = report.getText();
		// Answer and text each fall back to the other when empty or null, e.g. answer empty and
		// text Healed sends Healed for both; if both are empty the empty or null values are passed
		// as they stand.
		if(answer != null && answer.length() != 0){
			method.addParameter( "answer", answer);
		}
		else{
			method.addParameter( "answer", text );
		}
		
		if(text != null && text.length() != 0){
			method.addParameter( "text", text );
		}
		else{
			method.addParameter( "text", answer );
		}
		// Booleans are sent as the strings true or false, and urgent is always false for praise
		// reports.
		method.addParameter( "anonymous", String.valueOf(report.isAnonymous()));
		method.addParameter( "private", String.valueOf(report.isPrivate()));
		method.addParameter( "urgent", "false" );
		method.setResponseParser( new PraiseReportParser() );
		return method;
	}
	
	@Override
	public ApiMethod getPraiseDeleteMethod( int id )
	{
		String url = getUrl() + String.format( PRAISE_DELETE_METHOD, id );
		ApiMethod method = new ApiMethod( "DELETE", url, getDeviceToken() );
		// Same success rule as prayer-request deletion: true only when result equals success.
		method.setResponseParser( new BasicResponseParser()
		{
			@Override
			public Object parse( String body ) throws JSONException
			{
				JSONObject object = new JSONObject( body );
				return object.getString( "result" ).equals( "success" );
			}
		} );
		return method;
	}
	
	@Override
	public ApiMethod getPraiseReportCommentsMethod( int id )
	{
		String url = getUrl() + String.format( PRAISE_REPORT_COMMENTS_METHOD, id );
		ApiMethod commentsMethod = new ApiMethod( "GET", url, getDeviceToken() );
		// Praise comments are read with the same list parser as prayer-request comments.
		commentsMethod.setResponseParser( new PrayerAllCommentParser() );
		return commentsMethod;
	}
	
	@Override
	public ApiMethod getPraiseCommentMethod( int id )
	{
		String url = getUrl() + String.format( PRAISE_COMMENT_METHOD, id );
		ApiMethod commentMethod = new ApiMethod( "POST", url, getDeviceToken() );
		commentMethod.setResponseParser( new PrayerCommentParser() );
		return commentMethod;
	}
	
}

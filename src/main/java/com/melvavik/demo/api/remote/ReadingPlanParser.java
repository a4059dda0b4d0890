/*
 * Parses reading-plan responses into a flat list of Post objects and parses the API's yyyy-MM-dd
 * date strings. Each element of results carries posts either as an array or as a single object;
 * parse tries the array form and falls back to the object form on JSONException.
 */
package com.melvavik.demo.api.remote;

import android.util.Log;

import com.melvavik.core.models.Post;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parser for reading plan API method responses.
 */
public class ReadingPlanParser extends BasicResponseParser
{
	/** Date format string in API responses. */
	public static final String			DATE_FORMAT			= "yyyy-MM-dd";
	
	/** Formatter used to parse date string. */
	public static final SimpleDateFormat	format				= new SimpleDateFormat( DATE_FORMAT, Locale.US );
	
	@Override
	public Object parse( String body ) throws JSONException
	{
		JSONObject root = new JSONObject( body );
		JSONArray rootResults = root.getJSONArray( "results" );
		int size = rootResults.length();
		List< Post > posts = new ArrayList< Post >( size );
		
		for ( int i = 0 ; i < size ; i++ )
		{
			try
			{
				// Any JSONException in this block, including a missing title or body inside an
				// array element, sends control to the fallback. There getJSONObject throws because
				// posts is an array, so that exception leaves parse.
				JSONArray newPosts = ( (JSONObject)rootResults.get( i ) ).getJSONArray( "posts" );
				for ( int j = 0 ; j < newPosts.length() ; j++ )
				{
					JSONObject postObj = newPosts.getJSONObject( j );
					int id = postObj.getInt( "id" );
					Post post = new Post( id );
					post.setTitle( postObj.getString( "title" ) );
					post.setBody( postObj.getString( "body" ) );
					try
					{
						post.setCopyright( postObj.getString( "copyright" ) );
					}catch ( Exception e )
					{
						e.printStackTrace();
					}
					posts.add( post );
				}
			}catch ( JSONException e )
			{
				// "posts" may be a single object instead of an array
				JSONObject postObj = ( (JSONObject)rootResults.get( i ) ).getJSONObject( "posts" );
				int id = postObj.getInt( "id" );
				Post post = new Post( id );
				post.setTitle( postObj.getString( "title" ) );
				post.setBody( postObj.getString( "body" ) );
				try
				{
					post.setCopyright( postObj.getString( "copyright" ) );
				}catch ( Exception e1 )
				{
					e1.printStackTrace();
				}
				posts.add( post );
			}
		}
		
		return posts;
	}
	
	@Override
	public Date parseDate( String date ) throws JSONException
	{
		try
		{
			// A malformed date is logged and rethrown as JSONException so callers handle it like
			// any other parse failure.
			return format.parse( date );
		}catch ( ParseException e )
		{
			String errorMsg = String.format( "Failed to parse date string: '%s'.", date );
			Log.e( ReadingPlanParser.class.getSimpleName(), errorMsg );
			throw new JSONException( errorMsg );
		}
	}
}

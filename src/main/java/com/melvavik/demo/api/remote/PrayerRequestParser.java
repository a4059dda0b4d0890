/*
 * Builds a PrayerRequest from one JSON object: scalar fields are copied with strict getters, and
 * the member_reports array of integers becomes a set passed to setMembers. A missing key or wrong
 * type throws JSONException out of parse, so no partial request is returned.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.prayers.PrayerRequest;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrayerRequestParser extends BasicResponseParser
{
	
	@Override
	public Object parse( String body ) throws JSONException
	{
		JSONObject root = new JSONObject( body );
		
		PrayerRequest request = new PrayerRequest();
		request.setId( root.getInt( "id" ) );
		request.setText( root.getString( "text" ) );
		request.setDate( root.getString( "date" ) );
		request.setUrgent( root.getBoolean( "urgent" ) );
		request.setPrivate( root.getBoolean( "private" ) );
		request.setAnonymous( root.getBoolean( "anonymous" ) );
		request.setAuthor( root.getString( "author" ) );
		request.setComments( root.getInt( "comments" ) );
		request.setPrayers( root.getInt( "prayers" ) );
		request.setMine( root.getBoolean( "my" ) );
		
		JSONArray reportsArray = root.getJSONArray( "member_reports" );
		// Sized to the array length; repeated ids in member_reports collapse to one entry in the
		// set.
		Set<Integer> reports = new HashSet< Integer >( reportsArray.length() );
		for ( int i = 0 ; i < reportsArray.length() ; i++ )
		{
			reports.add( reportsArray.getInt( i ) );
		}
		request.setMembers( reports );
		
		return request;
	}
	
}

/*
 * Turns a JSON object for one comment into a PrayerComment, copying id, text, date, author id and
 * author name; any missing or mistyped key makes the JSONObject getter throw JSONException out of
 * parse.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.prayers.PrayerComment;

import org.json.JSONException;
import org.json.JSONObject;

public class PrayerCommentParser extends BasicResponseParser
{
	@Override
	public Object parse( String body ) throws JSONException
	{
		JSONObject root = new JSONObject( body );
		
		PrayerComment comment = new PrayerComment();
		comment.setId( root.getInt( "id" ) );
		comment.setText( root.getString( "body" ) );
		comment.setDate( root.getString( "date" ) );
		comment.setAuthorId( root.getInt( "member_id" ) );
		comment.setAuthor( root.getString( "member" ) );
		
		return comment;
	}
}

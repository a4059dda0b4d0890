/*
 * Parses a search reply, a JSON object with a "results" array, into Tweet objects. Every field
 * comes from the entry itself, and the author is taken from from_user_name.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.Tweet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TweetsBySearchParser extends BasicResponseParser {

	@Override
	public List<Tweet> parse(final String response) throws JSONException {

		final JSONObject json = new JSONObject(response);
		// A reply without "results" throws JSONException; an empty array yields an empty list.
		final JSONArray array = json.getJSONArray("results");
		final List<Tweet> result = new ArrayList<>(array.length());
		for (int i = 0, length = array.length(); i < length; i++) {
			final JSONObject object = array.getJSONObject(i);
			final Tweet item = new Tweet();
			item.setId(object.getString("id"));
			item.setText(object.getString("text"));
			item.setCreatedAt(object.getString("created_at"));
			item.setAvatar(object.getString("profile_image_url"));
			item.setName(object.getString("from_user_name"));
			result.add(item);
		}
		return result;
	}

}

/*
 * Parses a top-level JSON array of timeline entries into Tweet objects. Id and text come from each
 * entry, while creation time, avatar and name are read from its nested "user" object.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.Tweet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TweetsByNameParser extends BasicResponseParser {

	@Override
	public List<Tweet> parse(final String response) throws JSONException {

		final JSONArray array = new JSONArray(response);
		final int length = array.length();
		final List<Tweet> result = new ArrayList<>(length);
		for (int i = 0; i < length; i++) {
			final JSONObject object = array.getJSONObject(i);
			final Tweet item = new Tweet();
			item.setId(object.getString("id"));
			item.setText(object.getString("text"));
			// A missing "user" object, or a missing key inside it, throws JSONException and fails
			// the whole list.
			JSONObject user = object.getJSONObject("user");
			item.setCreatedAt(user.getString("created_at"));
			item.setAvatar(user.getString("profile_image_url"));
			item.setName(user.getString("screen_name"));
			result.add(item);
		}
		return result;
	}

}

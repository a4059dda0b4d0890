/*
 * Parses the app server's tweet replies for users and feeds: a JSON object whose "results" array
 * holds flat entries, each becoming a Tweet with id, text, created_at, avatar and screen_name.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.Tweet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TweetsParser extends BasicResponseParser {

	@Override
	public List<Tweet> parse(final String response) throws JSONException {

		final JSONObject json = new JSONObject(response);
		final JSONArray array = json.getJSONArray("results");
		final List<Tweet> result = new ArrayList<>(array.length());
		for (int i = 0, length = array.length(); i < length; i++) {
			final JSONObject object = array.getJSONObject(i);
			final Tweet item = new Tweet();
			// All five keys are required, and getString throws JSONException when one is missing,
			// so a partly valid reply returns nothing.
			item.setId(object.getString("id"));
			item.setText(object.getString("text"));
			item.setCreatedAt(object.getString("created_at"));
			item.setAvatar(object.getString("avatar"));
			item.setName(object.getString("screen_name"));
			result.add(item);

		}
		return result;
	}

}

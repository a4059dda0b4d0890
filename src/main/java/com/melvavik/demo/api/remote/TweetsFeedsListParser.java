/*
 * Reads a JSON array into TwitterAccount items, keeping array order; any malformed element aborts
 * the whole list with JSONException.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.TwitterAccount;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TweetsFeedsListParser extends BasicResponseParser {

	@Override
	public List<TwitterAccount> parse(final String response) throws JSONException {

		// A bare array of feeds, each with an "id" and the "name" that getFeedMethod sends back.
		final JSONArray array = new JSONArray(response);
		// Sized to the array length, since each element yields exactly one account.
		final List<TwitterAccount> result = new ArrayList<>(array.length());
		for (int i = 0, length = array.length(); i < length; i++) {
			// Throws when an element is not an object.
			final JSONObject object = array.getJSONObject(i);
			final TwitterAccount item = new TwitterAccount();
			item.setId(object.getString("id"));
			item.setName(object.getString("name"));
			// A missing avatar is stored as null, not as an empty string.
			item.setAvatar(object.optString("avatar", null));
			result.add(item);
		}
		return result;
	}

}

/*
 * Parses a top-level JSON array into TwitterAccount objects, one per entry, keeping the order of
 * the reply.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.TwitterAccount;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TweetsAccountsParser extends BasicResponseParser {

	@Override
	public List<TwitterAccount> parse(final String response) throws JSONException {

		final JSONArray array = new JSONArray(response);
		final List<TwitterAccount> result = new ArrayList<>(array.length());
		for (int i = 0, length = array.length(); i < length; i++) {
			final JSONObject object = array.getJSONObject(i);
			final TwitterAccount item = new TwitterAccount();
			// All three keys are required; if one is missing, JSONException is thrown and the
			// whole list is lost.
			item.setId(object.getString("id"));
			item.setName(object.getString("screen_name"));
			item.setAvatar(object.getString("avatar"));
			result.add(item);
		}
		return result;
	}

}

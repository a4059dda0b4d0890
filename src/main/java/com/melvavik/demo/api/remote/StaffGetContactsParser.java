/*
 * Turns a JSON object reply into a list of Employee, reading the array under a root key chosen by
 * the caller ("contacts" or "results" in StaffApi).
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.staff.Employee;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StaffGetContactsParser extends BasicResponseParser {

	/**
	 * Key of the employee array in the reply, fixed at construction so one parser serves
	 * differently shaped replies.
	 */
	public final String mRootElement;

	public StaffGetContactsParser(final String rootElement) {

		mRootElement = rootElement;
	}

	@Override
	public List<Employee> parse(final String response) throws JSONException {

		final JSONObject json = new JSONObject(response);
		final JSONArray array = json.getJSONArray(mRootElement);
		final List<Employee> result = new ArrayList<>(array.length());
		for (int i = 0, length = array.length(); i < length; i++) {
			// The cast throws ClassCastException, not JSONException, if an entry is not an object.
			final JSONObject object = (JSONObject) array.get(i);
			final Employee item = new Employee();
			item.setId(object.getInt("id"));
			item.setName(object.getString("title"));
			// Position is the only optional field, and a missing key gives an empty string. Every
			// other field is read with getInt or getString, so one missing key throws
			// JSONException and aborts the whole list.
			item.setPosition(object.optString("position"));
			item.setPhone(object.getString("phone"));
			item.setEmail(object.getString("email"));
			item.setSite(object.getString("web"));
			item.setTwitter(object.getString("twitter"));
			item.setFacebook(object.getString("facebook"));
			item.setImage(object.getString("image"));
			item.setBio(object.getString("bio"));
			result.add(item);
		}

		return result;
	}

}

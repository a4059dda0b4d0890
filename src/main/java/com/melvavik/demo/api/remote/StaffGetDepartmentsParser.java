/*
 * Parses a reply whose top level is a JSON array into Department objects, using "id" as id and
 * "name" as title, in reply order.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.staff.Department;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StaffGetDepartmentsParser extends BasicResponseParser {

	@Override
	public Object parse(final String response) throws JSONException {

		final JSONArray array = new JSONArray(response);
		final int length = array.length();
		final List<Department> result = new ArrayList<>(length);
		for (int i = 0; i < length; i++) {
			// A non-object entry or a missing key throws JSONException, so one bad entry fails the
			// whole parse.
			final JSONObject object = array.getJSONObject(i);
			final Department item = new Department();
			item.setId(object.getInt("id"));
			item.setTitle(object.getString("name"));
			result.add(item);
		}
		return result;
	}

}

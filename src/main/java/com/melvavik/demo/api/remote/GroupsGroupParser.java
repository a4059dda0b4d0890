/*
 * Decodes one group object into a Group, including its nested location, leaders, focuses and
 * types; GroupsGroupsParser reuses it for each element of a search result. Most keys are required,
 * so a missing one aborts the parse with JSONException.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.groups.Group;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupsGroupParser extends BasicResponseParser {

    @Override
    public Object parse(String response) throws JSONException {
        Group group = new Group();
        JSONObject object = new JSONObject(response);
        group.id = object.getInt("id");
        group.title = object.getString("title");
        group.description = object.getString("description");
        group.start = object.getString("meeting_date_start");
        group.end = object.getString("meeting_date_end");
        group.frequency = object.getString("frequency");
        group.day = object.getString("day");
        group.time = object.getString("time");
        group.website = object.getString("website");
        group.age = object.getString("age");
        group.childcare = object.getString("childcare");
        // These three keys are optional: a missing image_id gives an empty string and a missing
        // miles or kilometers gives NaN, and any comparison with NaN is false, so test it with
        // Double.isNaN.
        group.image = object.optString("image_id");
        group.miles = object.optDouble("miles");
        group.kilometers = object.optDouble("kilometers");

        //location
        JSONObject jsonobject = object.getJSONObject("GroupLocation");
        // Location, Leader, Focus and Type are inner classes, so they are created through this
        // group instance.
        group.location = group.new Location();
        group.location.name = jsonobject.getString("name");
        group.location.street = jsonobject.getString("street");
        group.location.additional = jsonobject.getString("additional");
        group.location.city = jsonobject.getString("city");
        group.location.state = jsonobject.getString("state");
        group.location.zip = jsonobject.getString("zip");
        group.location.phone = jsonobject.getString("phone");
        // Latitude and longitude must be numbers or numeric strings; null or other text makes
        // getDouble throw.
        group.location.latitude = jsonobject.getDouble("latitude");
        group.location.longitude = jsonobject.getDouble("longitude");

        //leaders
        JSONArray jsonLeaders = object.getJSONArray("GroupLeaders");
        // Leaders keep their array order; an empty array yields an empty list rather than null.
        group.leaders = new ArrayList<Group.Leader>(jsonLeaders.length());
        for (int i = 0; i < jsonLeaders.length(); ++i) {
            JSONObject jsonLeader = jsonLeaders.getJSONObject(i);
            Group.Leader l = group.new Leader();
            l.firstName = jsonLeader.getString("first_name");
            l.lastName = jsonLeader.getString("last_name");
            l.email = jsonLeader.getString("email");
            l.phone = jsonLeader.getString("phone");
            group.leaders.add(l);
        }

        //focuses
        JSONArray jsonFocuses = object.getJSONArray("GroupFocuses");
        // Focuses follow the same pattern: each needs an integer id and a focus name.
        group.focuses = new ArrayList<Group.Focus>(jsonFocuses.length());
        for (int i = 0; i < jsonFocuses.length(); ++i) {
            JSONObject jsonFocus = jsonFocuses.getJSONObject(i);
            Group.Focus f = group.new Focus();
            f.id = jsonFocus.getInt("id");
            f.focus = jsonFocus.getString("focus");
            group.focuses.add(f);
        }

        //types
        JSONArray jsonTypes = object.getJSONArray("GroupTypes");
        // Types follow the same pattern too, each with an integer id and a type name.
        group.types = new ArrayList<Group.Type>(jsonTypes.length());
        for (int i = 0; i < jsonTypes.length(); ++i) {
            JSONObject jsonType = jsonTypes.getJSONObject(i);
            Group.Type t = group.new Type();
            t.id = jsonType.getInt("id");
            t.type = jsonType.getString("type");
            group.types.add(t);
        }

        return group;
    }

}

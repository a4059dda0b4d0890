/*
 * Decodes a search response into a list of Group objects by handing each element of its "groups"
 * array to GroupsGroupParser.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.groups.Group;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupsGroupsParser extends BasicResponseParser {

    @Override
    public Object parse(String response) throws JSONException {
        // A null response and a missing "groups" key both give an empty list instead of an error.
        if (response == null) {
            return new ArrayList<Group>();
        }

        List<Group> groups = null;
        try {
            JSONArray jsonGroups = (new JSONObject(response)).optJSONArray("groups");
            if (jsonGroups == null) {
                return new ArrayList<Group>();
            }
            groups = new ArrayList<Group>(jsonGroups.length());
            for (int i = 0; i < jsonGroups.length(); ++i) {
                JSONObject jsonGroup = jsonGroups.getJSONObject(i);
                GroupsGroupParser gparser = new GroupsGroupParser();
                // Each element is turned back into text because GroupsGroupParser takes a string.
                Group g = (Group) gparser.parse(jsonGroup.toString());
                groups.add(g);
            }

        } catch (JSONException e) {
            // The stack trace is printed and the same exception is rethrown, so callers still see
            // the failure.
            e.printStackTrace();
            throw e;
        }

        return groups;
    }

}

/*
 * Fills the shared Search instance with one SearchField per top-level key, each holding the items
 * listed under that key, and returns that same instance. An item is either an object with its own
 * id and title, or a bare string that gets its array index as id and a capitalized title.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.groups.Search;
import com.melvavik.demo.models.groups.SearchField;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupsSearchFormParser extends BasicResponseParser {

    @Override
    public Object parse(String response) throws JSONException {
        Search search = Search.getInstance();
        JSONObject jsonFields = new JSONObject(response);
        JSONArray jsonNames = jsonFields.names();
        for (int i = 0; i < jsonNames.length(); ++i) {
            JSONArray jsonItems = jsonFields.getJSONArray(jsonNames.getString(i));
            SearchField sf = search.addField(jsonNames.getString(i));
            for (int j = 0; j < jsonItems.length(); ++j) {
                JSONObject jsonItem = jsonItems.optJSONObject(j);
                if (jsonItem != null) {
                    sf.addItem(jsonItem.getInt("id"), jsonItem.getString("title"));
                } else {
                    // Only the first character is uppercased, e.g. "weekly" at index 2 becomes
                    // item 2 "Weekly"; an empty string throws StringIndexOutOfBoundsException.
                    String capitalizedName = jsonItems.getString(j).substring(0, 1).toUpperCase() + jsonItems.getString(j).substring(1);
                    sf.addItem(j, capitalizedName);
                }
            }
        }
        return search;
    }

}

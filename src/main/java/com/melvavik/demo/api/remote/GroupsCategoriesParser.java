/*
 * Reads the "focus_list" object, whose keys must run "0", "1", ... up to its size minus one, and
 * returns Categories whose id is that index. With {"0":"A","1":"B"} the result is id 0 "A" and id
 * 1 "B"; with keys "0" and "2", the lookup of "1" throws JSONException.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.groups.Category;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupsCategoriesParser extends BasicResponseParser {

    @Override
    public Object parse(String response) throws JSONException {
        JSONObject jsonCategories = (new JSONObject(response)).getJSONObject("focus_list");
        List<Category> categories = new ArrayList<Category>();
        for (int i = 0; i < jsonCategories.length(); ++i) {
            Category c = new Category();
            c.setId(i);
            c.setTitle(jsonCategories.getString(String.valueOf(i)));
            categories.add(c);
        }
        return categories;
    }

}

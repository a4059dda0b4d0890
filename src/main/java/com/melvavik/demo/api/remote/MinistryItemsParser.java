/*
 * Parses a top-level JSON array of ministry entries into a list of MinistryItem, using the type of
 * each entry to decide which extra fields to read. type and title are required, while image and
 * thumbnail are optional and become empty strings when missing.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.core.models.ministries.MinistryItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class MinistryItemsParser extends BasicResponseParser {
  private ArrayList<MinistryItem> parseArray(JSONArray jsonArray) throws JSONException {
    final int size = jsonArray.length();
    ArrayList<MinistryItem> items = new ArrayList<>();
    for(int i = 0; i < size; ++i) {
        JSONObject jsonObject = jsonArray.getJSONObject(i);
        MinistryItem item = new MinistryItem();
        String type = jsonObject.getString("type");
        item.setType(type);
        item.setTitle(jsonObject.getString("title"));

        item.setImage(jsonObject.optString("image"));
        item.setThumbnail(jsonObject.optString("thumbnail"));

        // Only entries of type "ministry" read id and body, and both must then be present; "group"
        // and any other type keep only the common fields.
        if (type.equals("group")) {
        } else if (type.equals("ministry")){
            item.setId(jsonObject.getInt("id"));
            item.setBody(jsonObject.getString("body"));
        }
        items.add(item);
    }
    return items;
}

@Override
public Object parse(String jsonString) throws JSONException {
  JSONArray jsonArray = new JSONArray(jsonString);
  return parseArray(jsonArray);
}
}

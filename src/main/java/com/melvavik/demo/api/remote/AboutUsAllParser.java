/*
 * Turns a JSON array response into a list of ChurchBlog records, one per element, copying id,
 * title, body, image, video and position. Any missing key throws JSONException, which ApiMethod
 * reports through onFailure.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.ChurchBlog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AboutUsAllParser extends BasicResponseParser {
    @Override
    public Object parse(String content) throws JSONException {
        JSONArray arr = new JSONArray(content);

        // The list is sized to the array length and keeps the server's element order. An empty
        // array yields an empty list.
        List<ChurchBlog> list = new ArrayList<>(arr.length());
        for (int i = 0; i < arr.length(); i++) {
            JSONObject obj = (JSONObject)arr.get(i);

            ChurchBlog rec = new ChurchBlog();
            rec.setId(obj.getInt("id"));
            rec.setTitle(obj.getString("title"));
            rec.setBody(obj.getString("body"));
            rec.setImage(obj.getString("image"));
            rec.setVideo(obj.getString("video"));
            rec.setPosition(obj.getInt("position"));

            list.add(rec);
        }

        return list;
    }
}

/*
 * Reads a top-level JSON array into a list of Bible records in server order, mapping each object's
 * id, url, zip, hash, version, name, shortname, image_url and description. Each of these keys is
 * read with a get call, so one missing field fails the whole list with JSONException.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.Bible;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BibleAllParser extends BasicResponseParser {
    @Override
    public Object parse(String content) throws JSONException {
        JSONArray arr = new JSONArray(content);

        List<Bible> list = new ArrayList<>(arr.length());
        for (int i = 0; i < arr.length(); i++) {
            JSONObject obj = (JSONObject)arr.get(i);

            Bible rec = new Bible();
            rec.setId(obj.getInt("id"));
            rec.setUrl(obj.getString("url"));
            // The JSON key zip feeds the zip URL and image_url feeds the image, so these keys
            // differ from the model's setter names.
            rec.setZipUrl(obj.getString("zip"));
            rec.setHash(obj.getString("hash"));
            rec.setVersion(obj.getInt("version"));
            rec.setName(obj.getString("name"));
            rec.setShortName(obj.getString("shortname"));
            rec.setImage(obj.getString("image_url"));
            rec.setDescription(obj.getString("description"));

            list.add(rec);
        }

        return list;
    }
    
}

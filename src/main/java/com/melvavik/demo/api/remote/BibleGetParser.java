/*
 * Parses a single JSON object into one Bible, using the same keys as BibleAllParser. Any missing
 * key throws JSONException, and the call then ends in onFailure.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.Bible;

import org.json.JSONException;
import org.json.JSONObject;

public class BibleGetParser extends BasicResponseParser {
    @Override
    public Object parse(String content) throws JSONException {
        JSONObject obj = new JSONObject(content);

        Bible rec = new Bible();
        rec.setId(obj.getInt("id"));
        rec.setUrl(obj.getString("url"));
        rec.setZipUrl(obj.getString("zip"));
        rec.setHash(obj.getString("hash"));
        rec.setVersion(obj.getInt("version"));
        rec.setName(obj.getString("name"));
        rec.setDescription(obj.getString("description"));
        rec.setShortName(obj.getString("shortname"));
        rec.setImage(obj.getString("image_url"));

        return rec;
    }
}

/*
 * Parses a top-level JSON array of sermons into a list of Sermon objects in array order.
 */
package com.melvavik.demo.api.remote;

import com.google.gson.GsonBuilder;
import com.melvavik.core.modules.sermons.Sermon;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SermonsDataParser extends BasicResponseParser {

    @Override
    public Object parse(final String responseJson) throws JSONException {
        final JSONArray jsonSermonsArray = new JSONArray(responseJson);

        final int count = jsonSermonsArray.length();
        final List<Sermon> sermons = new ArrayList<Sermon>(count);

        new GsonBuilder().create();

        for (int i = 0; i < count; ++i) {
            final Sermon sermon = new Sermon();
            final JSONObject jsonSermon = jsonSermonsArray.getJSONObject(i);
            // id, title, description, date, audio_length, video_length and image are required and
            // throw JSONException when missing. date is copied as the raw string without parsing.
            sermon.setId(jsonSermon.getInt("id"));
            sermon.setTitle(jsonSermon.getString("title"));
            sermon.setDescription(jsonSermon.getString("description"));
            sermon.setDate(jsonSermon.getString("date"));
            // audio_id, video_id and campus_id fall back to -1 when missing or not numeric, so an
            // absent id shows up as -1 rather than 0.
            sermon.setAudioId(jsonSermon.optInt("audio_id", -1));
            sermon.setAudioLength(jsonSermon.getInt("audio_length"));
            sermon.setVideoLength(jsonSermon.getInt("video_length"));
            sermon.setVideoId(jsonSermon.optInt("video_id", -1));
            sermon.setImage(jsonSermon.getString("image"));
            sermon.setCampusId(jsonSermon.optInt("campus_id", -1));
            jsonSermon.has("author_");
            sermons.add(sermon);
        }

        return sermons;
    }
}

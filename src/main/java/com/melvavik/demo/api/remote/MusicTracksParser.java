/*
 * Reads one page of music tracks from an object with page, total_results and a results array,
 * turning each entry into a TrackRecord tagged TrackRecord.MUSIC. id, title, folder, image, audio
 * and audio_length are required, while audio_id and audio_played fall back to 0 when absent.
 * Constructor arguments the response does not carry are filled with fixed empty strings and
 * numbers.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.core.models.PaginatedResult;
import com.melvavik.demo.player.records.TrackRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MusicTracksParser extends BasicResponseParser {
  @Override
  public Object parse(String jsonString) throws JSONException {
    PaginatedResult<TrackRecord> paginatedResult = new PaginatedResult<>();
    JSONObject object = new JSONObject(jsonString);
    paginatedResult.setPage(object.getInt("page"));
    paginatedResult.setTotalResults(object.getInt("total_results"));
    JSONArray results = object.getJSONArray("results");

    final int size = results.length();
    List<TrackRecord> list = new ArrayList<>(size);
    for(int i = 0 ; i < size; ++i) {
        JSONObject item = results.getJSONObject(i);
      int track_id = item.getInt("id");
        String trackTitle = item.getString("title");
        // date and imageUrl stay empty strings; the image field is passed as its own separate
        // argument.
        String date = "";
        String imageUrl = "";
        String folder = item.getString("folder");
        String image = item.getString("image");
        String url = item.getString("audio");
        int url_id = item.optInt("audio_id");
        int trackDuration = item.getInt("audio_length");
        int played = item.optInt("audio_played", 0);
        list.add(new TrackRecord(track_id, trackTitle, date, imageUrl, folder, image, url, url_id, "", "", -1, "", "",
            trackDuration, 0, played, 0, TrackRecord.MUSIC));
    }
    paginatedResult.setResults(list);
    return paginatedResult;
  }
}

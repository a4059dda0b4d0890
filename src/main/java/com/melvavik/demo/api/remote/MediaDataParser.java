/*
 * Reads one page of albums from a response object holding page, total_results and a results array,
 * and returns them in a PaginatedResult. Each album is stored in a TrackRecords: album_id becomes
 * the id, title the caption, description the text, image the img and total_items the count. Every
 * field is read with getInt or getString, so any absent key throws JSONException.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.core.models.PaginatedResult;
import com.melvavik.core.models.common.TrackRecords;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaDataParser extends BasicResponseParser {
  @Override
  public Object parse(String jsonString) throws JSONException {
    PaginatedResult<TrackRecords> paginatedResult = new PaginatedResult<>();
    JSONObject object = new JSONObject(jsonString);
    paginatedResult.setPage(object.getInt("page"));
    paginatedResult.setTotalResults(object.getInt("total_results"));
    JSONArray results = object.getJSONArray("results");

    final int size = results.length();
    List<TrackRecords> list = new ArrayList<>(size);
    for(int i = 0 ; i < size; ++i) {
      TrackRecords record = new TrackRecords();
      JSONObject item = results.getJSONObject(i);
      record.setId(item.getInt("album_id"));
      record.setCaption(item.getString("title"));
      record.setText(item.getString("description"));
      record.setImg(item.getString("image"));
      record.setCount(item.getInt("total_items"));
      list.add(record);
    }
    paginatedResult.setResults(list);
    return paginatedResult;
  }
}

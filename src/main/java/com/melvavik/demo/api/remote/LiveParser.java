/*
 * Turns a top-level JSON array of live entries into a list of Live objects, one per element in
 * order. Required fields use getInt or getString, so a missing or mistyped one throws
 * JSONException and aborts the whole parse.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.core.modules.live.Live;
import com.melvavik.demo.utils.DomainDateUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveParser extends BasicResponseParser {
  @Override
  public Object parse(String jsonString) throws JSONException {
    JSONArray array = new JSONArray(jsonString);
    List<Live> lives = new ArrayList<>();
    for(int i = 0, size = array.length(); i < size; ++i) {
      JSONObject item = array.getJSONObject(i);
      Live live = new Live();
      live.setId(item.getInt("id")); // id
      live.setTitle(item.getString("title")); // title
      live.setLink(item.getString("link")); // link
      live.setCampus(item.getString("campus_id")); // campus_id
      // start_date is passed through DomainDateUtils.parseRfc822 before being stored.
      live.setStartDate(DomainDateUtils.parseRfc822(item.getString("start_date"))); // start_date
      // Only channel is caught, so an entry without it keeps going with its channel unset.
      try {
        live.setChannel(item.getString("channel")); // channel
      } catch (JSONException e) {
        e.printStackTrace();
      }
      live.setDuration(item.getInt("duration")); // duration
      // optString yields an empty string when description is absent.
      live.setDescription(item.optString("description")); // description
      lives.add(live);
    }
    return lives;
  }
}

/*
 * Turns a top-level JSON array of music wall entries into a list of Music objects, one per element
 * in order.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.core.utils.SafeParser;
import com.melvavik.demo.models.music.Music;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MusicWallParser extends BasicResponseParser {
  @Override
  public Object parse(String jsonString) throws JSONException {
    JSONArray array = new JSONArray(jsonString);
    List<Music> list = new ArrayList<>(array.length());
    for(int i = 0; i < array.length(); ++i) {
      JSONObject object = array.getJSONObject(i);
      int id = object.getInt("id");
      String title = object.getString("title");
      String type = object.getString("type");
      String image = object.getString("image");
      String audio = object.getString("audio");
      // audio_length is read as text and converted with SafeParser.parseInt, which is given 0 as
      // its fallback.
      String audio_length = object.getString("audio_length");
      // A missing audio_id becomes -1 and a missing audio_played becomes 0, unlike the required
      // fields, which throw.
      int audio_id = object.optInt("audio_id", -1);
      int audio_played = object.optInt("audio_played", 0);
      
      Music music = new Music(id, title, type, image, audio, audio_id, SafeParser.parseInt(audio_length, 0), audio_played);
      list.add(music);
    }
    return list;
  }
}

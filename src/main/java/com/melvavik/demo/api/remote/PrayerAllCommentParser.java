/*
 * Parses a top-level JSON array of prayer comments into a list of PrayerComment, one per element
 * in order.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.prayers.PrayerComment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrayerAllCommentParser extends BasicResponseParser {
  @Override
  public Object parse(String jsonString) throws JSONException {
    JSONArray array = new JSONArray(jsonString);
    List<PrayerComment> list = new ArrayList<>(array.length());
    for(int i = 0 ; i < array.length(); ++i) {
      JSONObject jsonComment = array.getJSONObject(i);
      PrayerComment prayerComment = new PrayerComment();
      prayerComment.setId(jsonComment.getInt("id"));
      // The comment text comes from body, and the author id and name come from member_id and
      // member; all five fields are required.
      prayerComment.setText(jsonComment.getString("body"));
      prayerComment.setDate(jsonComment.getString("date"));
      prayerComment.setAuthorId(jsonComment.getInt("member_id"));
      prayerComment.setAuthor(jsonComment.getString("member"));
      list.add(prayerComment);
    }
    return list;
  }
}

/*
 * Reads prayer requests from an object whose results array holds one entry per request, copying
 * flags, counts and authorship into each PrayerRequest. Every field, including the member_reports
 * id array, is required, so one incomplete entry fails the whole parse.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.prayers.PrayerRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrayerAllRequestParser extends BasicResponseParser {
  @Override
  public Object parse(String jsonString) throws JSONException {
    JSONObject jsonObject = new JSONObject(jsonString);
    JSONArray jsonArray = jsonObject.getJSONArray("results");
    List<PrayerRequest> prayerRequests = new ArrayList<>(jsonArray.length());
    for (int i = 0; i < jsonArray.length(); ++i) {
      // jsonObject is reused for each element once results has been read from it.
      jsonObject = jsonArray.getJSONObject(i);
      PrayerRequest request = new PrayerRequest();
      request.setId(jsonObject.getInt("id"));
      request.setText(jsonObject.getString("text"));
      request.setDate(jsonObject.getString("date"));
      request.setUrgent(jsonObject.getBoolean("urgent"));
      request.setPrivate(jsonObject.getBoolean("private"));
      request.setAnonymous(jsonObject.getBoolean("anonymous"));
      request.setAuthor(jsonObject.getString("author"));
      request.setComments(jsonObject.getInt("comments"));
      request.setPrayers(jsonObject.getInt("prayers"));
      request.setMine(jsonObject.getBoolean("my"));
      request.setFollowingByMe(jsonObject.getBoolean("member_following"));

      JSONArray members = jsonObject.getJSONArray("member_reports");
      // member_reports ids go into a HashSet, so duplicates collapse and order is lost: [3, 3, 5]
      // becomes {3, 5}.
      Set<Integer> ids = new HashSet<>(members.length());
      for(int j = 0 ; j < members.length(); ++j) {
        ids.add(members.getInt(j));
      }
      request.setMembers(ids);
      prayerRequests.add(request);
    }
    return prayerRequests;
  }
}

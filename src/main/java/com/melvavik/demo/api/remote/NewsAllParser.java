/*
 * Parses a top-level JSON array of news entries into a list of News objects, one per element. Most
 * fields are required and throw JSONException when absent, while data and webcontent fall back to
 * empty strings for the text and url.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.News;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsAllParser extends BasicResponseParser {
  @Override
  public Object parse(String jsonString) throws JSONException {
    JSONArray array = new JSONArray(jsonString);
    final int size = array.length();
    List<News> list = new ArrayList<>(size);
    for(int i = 0; i < size; ++i) {
      // The cast assumes each element is an object; a non-object element throws ClassCastException
      // rather than JSONException.
      JSONObject object = (JSONObject) array.get(i);
      News news = new News();

      // The id comes from news_id when present and otherwise from id, so either response shape
      // yields an id.
      if (object.has("news_id")) {
        //noinspection ConstantConditions
        news.setId(object.getInt("news_id"));
      } else {
        news.setId(object.getInt("id"));
      }
      news.setTitle(object.getString("title"));
      // published is converted by the inherited parseDate helper before being stored.
      news.setPublished(parseDate(object.getString("published")));
      news.setAuthor(object.getString("author"));
      news.setDescription(object.getString("description"));
      news.setText(object.optString("data", ""));
      news.setThumbnail(object.getString("thumbnail"));
      news.setImage(object.getString("image"));
      news.setUrl(object.optString("webcontent", ""));
      list.add(news);
    }
    return list;
  }
}

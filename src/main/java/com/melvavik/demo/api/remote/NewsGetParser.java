/*
 * Builds a News from one JSON object, throwing JSONException when any required key is missing or
 * of the wrong type.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.News;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses one news object, with the same keys as an item of NewsAllParser.
 */
public class NewsGetParser extends BasicResponseParser {
  @Override
  public Object parse(String jsonString) throws JSONException {
    JSONObject object = new JSONObject(jsonString);
    News news = new News();
    // "news_id" wins when present; an object with neither key makes getInt throw.
    news.setId(object.has("news_id") ? object.getInt("news_id") : object.getInt("id"));
    news.setTitle(object.getString("title"));
    news.setPublished(parseDate(object.getString("published")));
    news.setAuthor(object.getString("author"));
    news.setDescription(object.getString("description"));
    // Body text and web link are optional and become empty strings when absent.
    news.setText(object.optString("data", ""));
    news.setThumbnail(object.getString("thumbnail"));
    news.setImage(object.getString("image"));
    news.setUrl(object.optString("webcontent", ""));
    return news;
  }
}

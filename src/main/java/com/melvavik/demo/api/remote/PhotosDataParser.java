/*
 * Reads one page of photos from an object holding page, total_results and a results array, and
 * returns them in a PaginatedResult. Each entry needs media_id, title, description and url;
 * url_preview, url_orig and date are optional, and optString turns a missing one into an empty
 * string.
 */
package com.melvavik.demo.api.remote;

import android.text.TextUtils;

import com.melvavik.core.models.PaginatedResult;
import com.melvavik.core.models.Photo;
import com.melvavik.demo.utils.DomainDateUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotosDataParser extends BasicResponseParser {
  @Override
  public Object parse(String jsonString) throws JSONException {
    PaginatedResult<Photo> paginatedResult = new PaginatedResult<>();
    JSONObject object = new JSONObject(jsonString);
    paginatedResult.setPage(object.getInt("page"));
    paginatedResult.setTotalResults(object.getInt("total_results"));
    JSONArray results = object.getJSONArray("results");

    final int size = results.length();
    List<Photo> list = new ArrayList<>(size);
    for(int i = 0 ; i < size; ++i) {
      Photo photo = new Photo();
      JSONObject item = results.getJSONObject(i);
      photo.setId(item.getInt("media_id"));
      photo.setCaption(item.getString("title"));
      photo.setText(item.getString("description"));
      photo.setUrl(item.getString("url"));
      photo.setUrlPreview(item.optString("url_preview"));
      // urlOrig and date are public fields written directly, with no setter.
      photo.urlOrig = item.optString("url_orig");
      String date = item.optString("date");
      // date is parsed with DomainDateUtils.parseRfc822 only when non-empty, so a missing date
      // leaves photo.date at its default.
      if (!TextUtils.isEmpty(date)) {
        photo.date = DomainDateUtils.parseRfc822(date);
      }
      
      list.add(photo);
    }
    paginatedResult.setResults(list);
    return paginatedResult;
  }
}

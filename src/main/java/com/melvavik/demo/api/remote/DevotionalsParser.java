/*
 * Maps a paged devotional reply into a PaginatedResult. page and total_results are copied straight
 * across, and each object in "results" becomes a Devotional with id, title, description and
 * thumbnail URL, in reply order.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.core.models.PaginatedResult;
import com.melvavik.demo.models.devotionals.Devotional;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Parses response of successful Devotionals API call. */
public class DevotionalsParser extends BasicResponseParser {
    @Override
    public Object parse(String body) throws JSONException {
        final JSONObject data = new JSONObject(body);

        PaginatedResult<Devotional> result = new PaginatedResult<Devotional>();
        result.setPage(data.getInt("page"));
        result.setTotalResults(data.getInt("total_results"));

        JSONArray results = data.getJSONArray("results");
        int resultsCount = results.length();
        // The list is sized from the array length, so an empty results array gives an empty list
        // rather than null.
        List<Devotional> devotionals = new ArrayList<Devotional>(resultsCount);

        for (int i = 0; i < resultsCount; i++) {
            // Each element is cast to JSONObject, so the array must hold objects.
            final JSONObject item = (JSONObject) results.get(i);

            Devotional devotional = new Devotional();
            devotional.setId(item.getInt("id"));
            devotional.setTitle(item.getString("title"));
            devotional.setDescription(item.getString("description"));
            devotional.setThumbnail(item.getString("thumbnail_url"));
            devotionals.add(devotional);
        }
        result.setResults(devotionals);

        return result;
    }
}

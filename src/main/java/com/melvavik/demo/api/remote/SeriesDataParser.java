/*
 * Parses a top-level JSON array of series into a list of Series, one per element, in array order.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.core.models.sermons.Series;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeriesDataParser extends BasicResponseParser {

    @Override
    public Object parse(final String responseJson) throws JSONException {
        // The body must be a JSON array; an object or malformed text throws JSONException.
        final JSONArray jsonSeriesArray = new JSONArray(responseJson);

        final int count = jsonSeriesArray.length();
        final List<Series> series = new ArrayList<Series>(count);

        for (int i = 0; i < count; ++i) {
            final Series serie = new Series();
            final JSONObject jsonSeries = jsonSeriesArray.getJSONObject(i);
            // id, title, description and total_sermons are required, and total_sermons is kept as
            // a string. campus_id falls back to 0 through optInt when it is missing or not
            // numeric.
            serie.setId(jsonSeries.getInt("id"));
            serie.setTitle(jsonSeries.getString("title"));
            serie.setDescription(jsonSeries.getString("description"));
            serie.setTotalSermons(jsonSeries.getString("total_sermons"));
            serie.setCampusId(jsonSeries.optInt("campus_id"));
            series.add(serie);
        }

        return series;
    }
}

package com.melvavik.demo.api.remote;

import android.util.Log;

import com.melvavik.core.models.Devotion;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Parses response of successful Devotions API call. */
public class DevotionsParser extends BasicResponseParser {
    /** Devotions date format. */
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    /** Static SimpleDateFormat instance for API-dedicated date format. */
    public static final SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);

    @Override
    public Object parse(String body) throws JSONException {
        final JSONArray data = new JSONArray(body);

        final int resultsCount = data.length();
        List<Devotion> devotions = new ArrayList<Devotion>(resultsCount);

        for (int i = 0; i < resultsCount; i++) {
            final JSONObject item = (JSONObject) data.get(i);

            Devotion devotion = new Devotion();
            devotion.setId(item.getInt("id"));
            devotion.setTitle(item.getString("title"));
            devotion.setBody(item.getString("body"));
            devotion.setCopyright(item.optString("copyright", ""));
            devotion.setLength(item.optInt("length", 0));
            // Timestamps are stored as the raw strings from the reply; no date parsing happens in
            // parse.
            devotion.setCreatedAt(item.getString("created_at"));
            devotion.setUpdatedAt(item.getString("updated_at"));
            devotions.add(devotion);
        }

        return devotions;
    }

    /**
     * Overrides the base date parser. A ParseException is logged and rethrown as JSONException, so
     * callers handle one exception type. A string such as "soon" fails, is logged under the
     * class's simple name as the tag, and surfaces as a JSONException carrying the same message.
     */
    @Override
    public Date parseDate(String dateStr) throws JSONException {
        try {
            return format.parse(dateStr);
        } catch (ParseException e) {
            String message = String.format("Failed to parse date string: '%s'.", dateStr);
            Log.e(DevotionsParser.class.getSimpleName(), message);
            throw new JSONException(message);
        }
    }
}

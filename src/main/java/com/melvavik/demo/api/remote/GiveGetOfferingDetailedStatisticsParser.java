/*
 * Converts a JSON array of amount/date pairs into OfferingDetailedStatistics entries in array
 * order; dates go through the inherited parseDate, so the accepted format is whatever that helper
 * expects.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.give.OfferingDetailedStatistics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiveGetOfferingDetailedStatisticsParser extends BasicResponseParser {

    @Override
    public Object parse(String response) throws JSONException {
        JSONArray arrObj = new JSONArray(response);
        int len = arrObj.length();
        List<OfferingDetailedStatistics> stats = new ArrayList<OfferingDetailedStatistics>(len);
        for (int i = 0; i < len; i++) {
            JSONObject sdObj = arrObj.getJSONObject(i);
            OfferingDetailedStatistics sd = new OfferingDetailedStatistics();
            // getDouble also accepts numeric strings, so "12.5" and 12.5 both parse.
            sd.setAmount(sdObj.getDouble("amount"));
            sd.setDate(parseDate(sdObj.getString("date")));
            stats.add(sd);
        }
        return stats;
    }

}

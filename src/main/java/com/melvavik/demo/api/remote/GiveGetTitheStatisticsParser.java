/*
 * Turns a two-level object into a HashMap from each outer key (a year) to a HashMap of month key
 * to amount; key order is lost at both levels because both are HashMaps.
 */
package com.melvavik.demo.api.remote;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GiveGetTitheStatisticsParser extends BasicResponseParser {

    @Override
    public Object parse(String response) throws JSONException {
        JSONObject obj = new JSONObject(response);
        // Declared with Object values even though each value is a Map<String, Double>, so callers
        // must cast.
        Map<String, Object> ms = new HashMap<String, Object>();
        Iterator<String> it = obj.keys();
        while (it.hasNext()) {
            String year = it.next();
            Map<String, Double> monthAmount = new HashMap<String, Double>();
            JSONObject tMonthsObj = obj.getJSONObject(year);
            Iterator<String> itMonths = tMonthsObj.keys();
            while (itMonths.hasNext()) {
                String month = itMonths.next();
                monthAmount.put(month, tMonthsObj.getDouble(month));
            }
            ms.put(year, monthAmount);
        }
        return ms;
    }

}

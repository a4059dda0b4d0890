/*
 * Builds one OfferingStatistics from an object that may hold a total "amount" and a "designations"
 * object, each of whose values describes one designation's id, amount, percentage and title. When
 * either part is missing, the matching OfferingStatistics field is not set.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.core.utils.SafeParser;
import com.melvavik.demo.models.give.OfferingStatistics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GiveGetOfferingStatisticsParser extends BasicResponseParser {

    @Override
    public Object parse(String response) throws JSONException {
        JSONObject obj = new JSONObject(response);
        OfferingStatistics stats = new OfferingStatistics();
        JSONObject desArrObj = obj.optJSONObject("designations");

        if (obj.has("amount")) {
            stats.setAmount(obj.getDouble("amount"));
        }
        if (desArrObj != null) {
            List<OfferingStatistics.Designation> des = new ArrayList<OfferingStatistics.Designation>(desArrObj.length());
            for (int i = 0; i < desArrObj.length(); i++) {
                // The designations object is keyed by name, so each entry is looked up through
                // names(); the list order follows that name array.
                JSONObject desObj = desArrObj.getJSONObject(desArrObj.names().getString(i));
                OfferingStatistics.Designation d = new OfferingStatistics.Designation();
                String id = desObj.getString("id");
                // The literal id "none" becomes -1; other ids are passed to SafeParser.parseInt
                // with -1 as its second argument.
                if ("none".equals(id)) {
                    d.setId(-1);
                } else {
                    d.setId(SafeParser.parseInt(id, -1));
                }
                d.setAmount(desObj.getDouble("amount"));
                d.setPercentage(desObj.getDouble("percent"));
                d.setTitle(desObj.getString("title"));
                des.add(d);
            }
            stats.setDesignations(des);
        }
        return stats;
    }

}

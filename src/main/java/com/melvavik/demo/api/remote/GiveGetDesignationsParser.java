/*
 * Turns a top-level JSON array into a list of Designation objects, one per element in array order,
 * reading designation_id, title and general from each; a missing key or a wrongly typed value
 * aborts the parse with JSONException.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.give.Designation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiveGetDesignationsParser extends BasicResponseParser {

    @Override
    public Object parse(String response) throws JSONException {
        JSONArray arr = new JSONArray(response);
        int d_len = arr.length();
        // Presized to the element count, so the list never grows while it is filled.
        List<Designation> exps = new ArrayList<Designation>(d_len);
        for (int j = 0; j < d_len; j++) {
            JSONObject m_obj = arr.getJSONObject(j);
            Designation exp = new Designation();
            exp.setId(m_obj.getInt("designation_id"));
            exp.setTitle(m_obj.getString("title"));
            exp.setGeneral(m_obj.getBoolean("general"));
            exps.add(exp);
        }

        return exps;
    }

}

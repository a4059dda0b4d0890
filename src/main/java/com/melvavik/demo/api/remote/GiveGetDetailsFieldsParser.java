/*
 * Builds a fixed-size list of core auth Field objects from the array under "details", copying
 * name, type, label and optional choice values, and marks five payment-related field names for
 * numeric input. Fields keep their array order, and parseValues decodes the nested option list of
 * each field.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.core.models.FieldInputType;
import com.melvavik.core.models.FieldType;
import com.melvavik.core.models.auth.Field;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiveGetDetailsFieldsParser extends BasicResponseParser {

    /**
     * Each option keeps its "id" as whatever JSON type the server sent (number or string) via get,
     * while "value" must be a string.
     */
    private List<Field.Value> parseValues(JSONArray arr) throws JSONException {
        int len = arr.length();
        List<Field.Value> result = new ArrayList<Field.Value>(len);
        for (int i = 0; i < len; i++) {
            JSONObject jv = arr.getJSONObject(i);
            Field.Value v = new Field.Value();
            v.setId(jv.get("id"));
            v.setValue(jv.getString("value"));
            result.add(v);
        }
        return result;
    }

    @Override
    public Object parse(String response) throws JSONException {
        JSONObject arrObj = new JSONObject(response);
        JSONArray arr = arrObj.getJSONArray("details");
        Field[] result = new Field[arr.length()];
        for (int i = 0; i < arr.length(); i++) {
            JSONObject jf = arr.getJSONObject(i);
            Field f = new Field();
            f.setName(jf.getString("name"));
            f.setType(FieldType.fromValue(jf.getString("type")));
            f.setLabel(jf.getString("label"));
            // "values" is optional here, so a field without choices keeps whatever default Field
            // holds.
            if (jf.has("values")) {
                f.setValues(parseValues(jf.getJSONArray("values")));
            }
            String name = f.getName();
            if (name.equals("number") || name.equals("cvv") || name.equals("checkNumber") || name.equals("routing") || name.equals("account")) {
                f.setInputType(FieldInputType.NUMBER);
            }
            result[i] = f;
        }
        // Arrays.asList returns a fixed-size view, so callers cannot add or remove entries.
        return Arrays.asList(result);
    }

}

/*
 * Reads the "fields" object, whose entries may come in any key order, and puts each demo Field at
 * the slot named by its own "pos" value, so the returned list follows that ordering rather than
 * JSON key order. parseArray copies the choice values as untyped objects.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.core.models.FieldInputType;
import com.melvavik.core.models.FieldType;
import com.melvavik.demo.models.give.Field;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiveGetFieldsParser extends BasicResponseParser {

    private List<Object> parseArray(JSONArray arr) throws JSONException {
        int len = arr.length();
        List<Object> result = new ArrayList<Object>(len);
        for (int i = 0; i < len; i++) {
            result.add(arr.get(i));
        }
        return result;
    }

    @Override
    public Object parse(String response) throws JSONException {
        JSONObject obj = new JSONObject(response);
        JSONObject arrObj = obj.getJSONObject("fields");
        // One slot per entry, so "pos" values must be distinct and lie in 0..count-1: with three
        // entries, pos 3 throws ArrayIndexOutOfBoundsException and a repeated pos leaves another
        // slot null.
        Field[] result = new Field[arrObj.length()];

        Iterator<String> it = arrObj.keys();
        while (it.hasNext()) {
            JSONObject jf = arrObj.getJSONObject(it.next());
            Field f = new Field();
            f.setName(jf.getString("name"));
            f.setType(FieldType.fromValue(jf.getString("type")));
            f.setLabel(jf.getString("label"));
            // Unlike the details parser, "values" is required here; a field without it throws
            // JSONException.
            f.setValues(parseArray(jf.getJSONArray("values")));
            String name = f.getName();
            if (name.equals("number") || name.equals("cvv") || name.equals("checkNumber") || name.equals("routing") || name.equals("account")) {
                f.setInputType(FieldInputType.NUMBER);
            }
            result[jf.getInt("pos")] = f;
        }

        return Arrays.asList(result);
    }

}

/*
 * Deserializes a JSON array of campuses with Gson, then clears the default flag on each campus
 * after the first one marked default.
 */
package com.melvavik.demo.api.remote;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvavik.core.models.Campus;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;

public class CampusListParser implements ResponseParser {
    @Override
    public Object parse(String content) throws JSONException {
        Type listType = new TypeToken<List<Campus>>(){}.getType();

        List<Campus> list = new Gson().fromJson(content, listType);

        // only the first campus marked as default stays default
        boolean defaultCampusFound = false;
        // For example, flags true, false, true come out as true, false, false. When no campus is
        // marked default, none is added.
        for (Campus rec : list) {
            if (rec.isDefault() && defaultCampusFound) {
                rec.setDefault(false);
            } else if (rec.isDefault()) {
                defaultCampusFound = true;
            }
        }

        return list;

    }
}

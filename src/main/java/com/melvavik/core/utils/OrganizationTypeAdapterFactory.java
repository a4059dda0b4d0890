/*
 * Deserializes an Organization by handing the element to a fresh default Gson, so a malformed
 * organization gives null instead of failing the parent parse.
 */
package com.melvavik.core.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.melvavik.core.models.configuration.settings.Organization;

import java.lang.reflect.Type;

public class OrganizationTypeAdapterFactory extends DefaultOrganizationDeserializer {
    public final static String TAG = ":(";

    @Override
    public Organization deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // A plain Gson has none of the custom deserializers registered, so this call does not
            // recurse back into this class.
            Gson gson = new GsonBuilder()
                    .create();
            return gson.fromJson(json, Organization.class);
        }catch (JsonSyntaxException jse){
            Log.e(TAG, "ignore error field json");
            return null;

        }
    }
}

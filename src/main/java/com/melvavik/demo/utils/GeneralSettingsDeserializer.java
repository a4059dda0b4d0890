/*
 * Plugs into Gson as the JsonDeserializer for GeneralSettings, so a Gson instance that registers
 * it sends each matching element through deserialize.
 */
package com.melvavik.demo.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.melvavik.core.models.configuration.settings.GeneralSettings;
import com.melvavik.core.models.configuration.settings.menu.Menu;

import java.lang.reflect.Type;

public class GeneralSettingsDeserializer implements JsonDeserializer<GeneralSettings> {
    @Override
    public GeneralSettings deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonObject throws IllegalStateException when the element is not a JSON object, such
        // as an array or a primitive.
        JsonObject obj = json.getAsJsonObject();

        Menu menu = new Menu(null, null);

        return null;
    }
}

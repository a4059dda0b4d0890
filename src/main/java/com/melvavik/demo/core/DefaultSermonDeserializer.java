/*
 * Deserializes a Sermon with a fresh default Gson. Custom adapters registered on the calling Gson,
 * including this one, therefore do not apply to the Sermon or its fields.
 */
package com.melvavik.demo.core;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.melvavik.core.modules.sermons.Sermon;

import java.lang.reflect.Type;

public class DefaultSermonDeserializer implements JsonDeserializer<Sermon> {

    @Override
    public Sermon deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return new Gson().fromJson(json, Sermon.class);
    }
}

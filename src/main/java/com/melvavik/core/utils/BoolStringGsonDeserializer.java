/*
 * Reads a JSON value as a BoolString, falling back to a boolean only when the element has no
 * string form.
 */
package com.melvavik.core.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class BoolStringGsonDeserializer implements JsonDeserializer<BoolString> {
    @Override
    public BoolString deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // A JSON boolean primitive also has a string form, so true yields BoolString("true")
            // in its string form, not the boolean form.
            String val = json.getAsString();
            return new BoolString(val);
        } catch (UnsupportedOperationException e) {
        }

        return new BoolString(json.getAsBoolean());
    }
}

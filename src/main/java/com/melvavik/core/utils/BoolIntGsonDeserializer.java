/*
 * Reads a JSON value as a BoolInt, trying an int first and falling back to a boolean.
 */
package com.melvavik.core.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class BoolIntGsonDeserializer implements JsonDeserializer<BoolInt> {
    @Override
    public BoolInt deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // 5 or "5" gives BoolInt(5); true fails integer parsing with NumberFormatException, so
            // it reaches the boolean branch.
            int val = json.getAsInt();
            return new BoolInt(val);
        } catch (UnsupportedOperationException | NumberFormatException e) {
        }

        return new BoolInt(json.getAsBoolean());
    }
}

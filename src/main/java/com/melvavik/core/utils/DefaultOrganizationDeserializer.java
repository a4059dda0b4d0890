/*
 * Gson deserializer for Organization that passes the element straight back to Gson's context.
 */
package com.melvavik.core.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.melvavik.core.models.configuration.settings.Organization;

import java.lang.reflect.Type;

public class DefaultOrganizationDeserializer implements JsonDeserializer<Organization> {
    @Override
    public Organization deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The result is whatever Gson's deserialization for the Organization class produces,
        // returned unchanged.
        Organization org = context.deserialize(json, Organization.class);
        return org;
    }
}

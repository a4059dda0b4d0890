/*
 * Builds menu Item objects from JSON for Gson: deserialize reads the name and hands the element to
 * makeItem, which pulls the other fields and passes them to the Item constructor along with the
 * Retrofit instance set through setRetrofit.
 */
package com.melvavik.core.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.melvavik.core.models.configuration.settings.menu.item.Item;

import java.lang.reflect.Type;

import retrofit2.Retrofit;

public class MenuGsonDeserializer implements JsonDeserializer<Item> {

    public Retrofit mRetrofit;

    /**
     * id, position, title and movable must be present and primitive, otherwise the Gson getters
     * fail; the remaining string fields fall back to null through stringOrNull.
     */
    private Item makeItem(String name, JsonElement j) {
        JsonObject jObj = j.getAsJsonObject();
        int id = jObj.get("id").getAsInt();
        int pos = jObj.get("position").getAsInt();
        String title = jObj.get("title").getAsString();
        boolean movable = jObj.get("movable").getAsBoolean();
        String icon = stringOrNull(jObj, "icon");
        String icon_tap = stringOrNull(jObj, "icon_tap");
        String icon_hash = stringOrNull(jObj, "icon_hash");
        String push_type = stringOrNull(jObj, "push_type");
        String settings;
        // The settings object is kept as its JSON text, with "{}" when the key is absent.
        if (jObj.has("settings")) {
            settings = jObj.get("settings").getAsJsonObject().toString();
        } else {
            settings = "{}";
        }

        String link = stringOrNull(jObj, "link");

        String open = stringOrNull(jObj, "open");

        String personalize = stringOrNull(jObj, "personalize");

        String uri = stringOrNull(jObj, "uri");

        return new Item(mRetrofit, id, pos, name, title, movable, icon, icon_tap, icon_hash, push_type, settings, link, open,personalize, uri);
    }

    /**
     * Returns the string form of a primitive value, so a number or boolean becomes text; an absent
     * key, JSON null, array or object gives null.
     */
    private String stringOrNull(JsonObject jObj, String key) {
        if (jObj.has(key)) {
            JsonElement elem = jObj.get(key);
            if (elem != null && !elem.isJsonNull() && elem.isJsonPrimitive()) {
                return elem.getAsString();
            }
        }
        return null;
    }

    @Override
    public Item deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jobj = json.getAsJsonObject();
        String name = jobj.get("name").getAsString();
        Item item = this.makeItem(name, json);
        return item;
    }

    public void setRetrofit(Retrofit retrofit) {
        this.mRetrofit = retrofit;
    }

}

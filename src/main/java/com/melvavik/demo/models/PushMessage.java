/*
 * Models a push payload whose alert may arrive either as a bare string or as an object with
 * localization keys. register adds a Gson deserializer for Alert: a JSON primitive becomes an
 * Alert holding just that text, while an object is read reflectively as an AlertObject. A builder
 * must pass through register before it is built for Alert values to be read this way.
 */
package com.melvavik.demo.models;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

/**
 * <pre>
 * <b>CLASS:</b>
 *         - Custom representation for model of push notification.
 * </pre>
 */
@SuppressWarnings("unused")
public class PushMessage {

    @SerializedName("aps") public APS aps;

    public class APS {
        @SerializedName("alert") public Object alert;
        @SerializedName("badge") public int badge;
        @SerializedName("sound") public String sound;
    }

    /**
     * Returns the builder from registerTypeAdapter, so the call can be chained before create().
     */
    public static GsonBuilder register(GsonBuilder builder) {
        return builder.registerTypeAdapter(Alert.class, new Deserializer());
    }

    public static class Deserializer implements JsonDeserializer<Alert> {

        @Override public Alert deserialize(JsonElement src,
                                           Type type,
                                           JsonDeserializationContext ctx)
                throws JsonParseException {
            // A primitive such as "Hello" fills only the alert text and leaves the localization
            // fields null.
            if (src.isJsonPrimitive()) {
                Alert alert = new Alert();
                alert.alert = src.getAsString();
                return alert;
            } else {
                // Asking for the subclass keeps this adapter, which is registered for Alert
                // exactly, from being chosen again and recursing forever.
                return ctx.deserialize(src, AlertObject.class); // Delegate to reflective.
            }
        }
    }

    public static class Alert {
        public String alert;
        @SerializedName("action-loc-key") public String action; // Alert action string (i.e: 'more').
        @SerializedName("loc-key") public String key; // Format string (i.e: 'Hello %@!')
        @SerializedName("loc-args") public Object[] args; // Format parameters.
        @SerializedName("body") public String body;

        /**
         * Null or empty alert text gives false, so an object-form alert without an "alert" key
         * reads as not a string.
         */
        public boolean isString() {
            // If message string is not empty -- it's a message.
            return !TextUtils.isEmpty(alert);
        }

        @Override public String toString() {
            return alert;
        }
    }

    public static class AlertObject extends Alert {}

}

/*
 * Parcelable root of a push payload that holds the "aps" object, plus Gson support for its alert.
 * register installs Deserializer for Alert. Deserializer turns a string alert into an Alert
 * holding that text, and passes an object alert to Gson's reflective parsing through the
 * AlertObject subclass. Without register, Gson expects an object for Alert, so a string alert
 * fails to parse.
 */
package com.melvavik.future;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

public class PushMessage implements Parcelable {

    /**
     * In aps, the value of alert can be a plain string or a json object
     * with body, loc-key, loc-args and action-loc-key.
     */

    @SerializedName("aps")
    public APS aps;

    public PushMessage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(aps, i);
    }

    public PushMessage (Parcel parcel) {
        aps = parcel.readParcelable(APS.class.getClassLoader());
    }

    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel parcel) {
            return new PushMessage(parcel);
        }

        @Override
        public PushMessage[] newArray(int i) {
            return new PushMessage[i];
        }
    };

    public static GsonBuilder register(GsonBuilder builder) {
        return builder.registerTypeAdapter(Alert.class, new Deserializer());
    }

    public static class Deserializer implements JsonDeserializer<Alert> {

        @Override
        public Alert deserialize(JsonElement jsonElement, Type type,
                                   JsonDeserializationContext jsonDeserializationContext) throws
                JsonParseException {

            // Example: "alert": "Hi" gives an Alert whose alert is "Hi". "alert": {"body": "Hi",
            // "loc-key": "K"} gives an AlertObject with body "Hi", key "K" and alert null.
            if (jsonElement.isJsonPrimitive()) {
                Alert alert = new Alert();
                alert.alert = jsonElement.getAsString();
                return alert;
            } else {
                // Asking for Alert.class here would call this deserializer again without end.
                // registerTypeAdapter matches Alert exactly, so AlertObject has no adapter and
                // Gson fills it field by field.
                return jsonDeserializationContext.deserialize(jsonElement, AlertObject.class);
            }
        }
    }

    public static class AlertObject extends Alert {

    }
}

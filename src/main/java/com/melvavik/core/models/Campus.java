/*
 * Holds one campus record and converts it to and from JSON with Gson, mapping each public field to
 * the key named in its @SerializedName annotation.
 */
package com.melvavik.core.models;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

public class Campus {

    @SerializedName("campus_id")
    public int Id;

    @SerializedName("title")
    public String Title;

    @SerializedName("address")
    public String Address;

    @SerializedName("email")
    public String Email;

    /**
     * Gson builds instances through the no-argument constructor, so this initializer runs first
     * and a JSON object without a "default" key yields false.
     */
    @SerializedName("default")
    public boolean mIsDefault = false;

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public boolean isDefault() {
        return mIsDefault;
    }

    public void setDefault(boolean mIsDefault) {
        this.mIsDefault = mIsDefault;
    }

    /**
     * Parses one JSON object from the string; a bare JSON null makes the reflective adapter return
     * null instead of a Campus.
     */
    public static Campus fromJSON(String in) throws IOException {
        Reader reader = new StringReader(in);

        Gson builder = new GsonBuilder().create();
        TypeAdapter<Campus> adapter = builder.getAdapter(Campus.class);

        return adapter.fromJson(reader);
    }

    /**
     * Each call builds a fresh Gson and adapter rather than sharing one, and writes every mapped
     * field under its annotated key.
     */
    public String toJSON() throws IOException{
        Gson builder = new GsonBuilder().create();
        TypeAdapter<Campus> adapter = builder.getAdapter(Campus.class);
        String output = adapter.toJson(this);

        return output;
    }

}

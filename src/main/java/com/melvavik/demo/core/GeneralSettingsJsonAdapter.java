/*
 * Registers with Gson as the TypeAdapter for GeneralSettings, supplying the write and read hooks
 * Gson calls when serializing and parsing that type.
 */
package com.melvavik.demo.core;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.melvavik.core.models.configuration.settings.GeneralSettings;

import java.io.IOException;

public
class GeneralSettingsJsonAdapter extends TypeAdapter<GeneralSettings> {
  @Override
  public
  void write(JsonWriter out, GeneralSettings value) throws IOException {

  }

  @Override
  public
  GeneralSettings read(JsonReader in) throws IOException {
    return null;
  }
}

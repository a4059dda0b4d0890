/*
 * Parses a Sermon with the parent deserializer. If that throws JsonParseException, it parses the
 * same JSON as Sermon2 and copies the title, image and author into a new Sermon. In that fallback
 * every other Sermon field keeps its default.
 */
package com.melvavik.demo.core;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.melvavik.core.modules.sermons.Sermon;
import com.melvavik.future.newsfeed.models.Sermon2;

import java.lang.reflect.Type;

public class SermonDeserializer extends DefaultSermonDeserializer {
  private Sermon adapt(Sermon2 sermon2) {
    Sermon sermon = new Sermon();
    sermon.setTitle(sermon2.getTitle());
    sermon.setImage(sermon2.getImage());
    sermon.setAuthor(sermon2.getAuthor());
    return sermon;
  }

  @Override
  public Sermon deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

    try {
      return super.deserialize(json, typeOfT, context);
    } catch (JsonParseException ex) {
      return adapt(context.deserialize(json, Sermon2.class));
    }
  }
}

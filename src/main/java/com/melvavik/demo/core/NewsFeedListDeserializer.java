/*
 * Gson deserializer that reads each feed entry twice: first as a TypeHeader to get its type
 * string, then as the NewsfeedEntry subclass that string selects. The nested subclasses only fix
 * the element type of NewsfeedEntry, which tells Gson which model to build for the entry's items.
 * An unknown or missing type yields a new NullList instead of an error.
 */
package com.melvavik.demo.core;

import android.os.Parcelable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.melvavik.core.models.Devotion;
import com.melvavik.core.models.Event;
import com.melvavik.core.models.News;
import com.melvavik.core.models.Photo;
import com.melvavik.core.models.Post;
import com.melvavik.core.modules.live.Live;
import com.melvavik.future.newsfeed.models.NewsfeedEntry;
import com.melvavik.future.newsfeed.models.VideoFeed;

import java.lang.reflect.Type;

public class NewsFeedListDeserializer implements JsonDeserializer<NewsfeedEntry> {
  @Override
  public NewsfeedEntry deserialize(JsonElement json, Type typeOfT,
                                   JsonDeserializationContext context) throws JsonParseException {
    // Only type and id are bound, and all other JSON fields are ignored here. A missing type
    // leaves header.type null, which matches no branch.
    final TypeHeader header = context.deserialize(json, TypeHeader.class);
    if ("events".equals(header.type)) {
      return context.deserialize(json, EventList.class);
    } else if ("news".equals(header.type)) {
      return context.deserialize(json, NewsList.class);
    } else if ("video".equals(header.type)) {
      return context.deserialize(json, VideoFeed.class);
    } else if ("live".equals(header.type)) {
      return context.deserialize(json, LiveList.class);
    } else if ("devotion".equals(header.type)) {
      return context.deserialize(json, DevotionsList.class);
    } else if ("readingPlan".equals(header.type)) {
      return context.deserialize(json, ReadingPlanList.class);
    } else if ("blog".equals(header.type)) {
      return context.deserialize(json, BlogList.class);
    } else if ("photo".equals(header.type)) {
      return context.deserialize(json, PhotoList.class);
    } else if ("devotional".equals(header.type)) {
      // devotional produces the same DevotionsList as devotion.
      return context.deserialize(json, DevotionsList.class);
    }
    return new NullList();
  }

  /**
   * id is bound but not read by deserialize.
   */
  public static class TypeHeader {
    public String type;
    public int id;
  }

  public static class DevotionsList extends NewsfeedEntry<Devotion> {

  }

  public static class ReadingPlanList extends NewsfeedEntry<Post> {
  }

  public static class BlogList extends NewsfeedEntry<Post> {

  }

  public static class LiveList extends NewsfeedEntry<Live> {

  }

  public static class PhotoList extends NewsfeedEntry<Photo> {

  }

  public static class NullList extends NewsfeedEntry<Parcelable> {
  }

  public static class EventList extends NewsfeedEntry<Event> {

  }

  public static class NewsList extends NewsfeedEntry<News> {

  }
}

/*
 * Keeps lists of integer topic ids in the default SharedPreferences as JSON arrays, one per key: a
 * fixed key for devotionals, one for reading plans and one per blog category. Each getter reads
 * and parses the list for its key. setReadingTopic reads the same list, appends an id not yet
 * present and writes the array back, so each setter pairs with the getter that uses the same key.
 */
package com.melvavik.demo.modules.reminder;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ReadingManager {
    /**
     * The %id% token is replaced by the category id, so category 7 reads and writes the key
     * blog_7.
     */
    public static String  PREF_TYPE_BLOG = "blog_%id%";
    public static String PREF_TYPE_DEVOTIONAL = "reading_topics_devotionals";
    public static String PREF_TYPE_READING_PLAN = "reading_topics_reading_plan";

    public static ArrayList<Integer> getReadingTopics(Context ctx, String filmType) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        Gson gson = new Gson();
        // A key never written yields "[0]", so an untouched list starts as [0] rather than empty.
        ArrayList<Integer> filmTypeInPref = gson.fromJson(prefs.getString(filmType, "[0]"), new TypeToken<List<Integer>>() {}.getType());
        return filmTypeInPref;
    }

    public static ArrayList<Integer> getReadingTopicsBlog(Context ctx, int categoryId)
    {
        return ReadingManager.getReadingTopics(ctx, ReadingManager.PREF_TYPE_BLOG.replace("%id%", String.valueOf(categoryId)));
    }

    public static ArrayList<Integer> getReadingTopicsDevotionals(Context ctx)
    {
        return ReadingManager.getReadingTopics(ctx, ReadingManager.PREF_TYPE_DEVOTIONAL);
    }

    public static ArrayList<Integer> getReadingTopicsReadingPlan(Context ctx)
    {
        return ReadingManager.getReadingTopics(ctx, ReadingManager.PREF_TYPE_READING_PLAN);
    }

    public static void setReadingTopic(Context ctx, int topicId, String topicType){
        Gson gson = new Gson();
        ArrayList<Integer> filmTopics = getReadingTopics(ctx, topicType);
        // This is a read-modify-write: an id already present is skipped, so the stored array holds
        // each id once. With a fresh key, adding 5 stores [0,5].
        if(!filmTopics.contains(topicId)) {
            filmTopics.add(topicId);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            // commit() writes synchronously, so a getter called right after sees the new id.
            prefs.edit().putString(topicType, gson.toJson(filmTopics)).commit();
        }

    }

    public static void setReadingTopicInBlog(Context ctx, int topicId, int categoryId) {
        ReadingManager.setReadingTopic(ctx, topicId, ReadingManager.PREF_TYPE_BLOG.replace("%id%", String.valueOf(categoryId)));
    }

    public static void setReadingTopicInDevotionals(Context ctx, int topicId) {
        ReadingManager.setReadingTopic(ctx, topicId, ReadingManager.PREF_TYPE_DEVOTIONAL);
    }

    public static void setReadingTopicInReadingPlan(Context ctx, int topicId) {
        ReadingManager.setReadingTopic(ctx, topicId, ReadingManager.PREF_TYPE_READING_PLAN);
    }


}

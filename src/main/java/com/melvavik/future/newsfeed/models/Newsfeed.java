/*
 * List of newsfeed entries that can be looked up by type string.
 */
package com.melvavik.future.newsfeed.models;

import android.os.Parcelable;

import java.util.ArrayList;

public class Newsfeed extends ArrayList<NewsfeedEntry> {

    public Newsfeed() {
        super();
    }

    /**
     * Returns the first entry whose type equals the argument, unchecked-cast to Feed<T>, or null
     * if none matches.
     */
    public <T extends Parcelable> Feed<T> get(String type) {
        for (NewsfeedEntry item: this) {
            if (type.equals(item.type))
                return (Feed<T>) item;
        }
        return null;
    }

    public boolean has(String type) {
        if (size() > 0) {
            for (NewsfeedEntry item: this) {
                if (type.equals(item.type)) {
                    // An entry of the right type counts only if it has items or non-empty tabs;
                    // otherwise the scan moves on.
                    if (
                        (item.items != null && item.items.size() > 0) ||
                        (item.tabs != null && !item.tabs.isEmpty())
                    )
                        return true;
                }
            }
        }
        return false;
    }
}

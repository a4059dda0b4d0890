/*
 * NewsfeedEntry with Parcelable items that adds only a default constructor.
 */
package com.melvavik.future.newsfeed.models;

import android.os.Parcelable;

public class VideoFeed extends NewsfeedEntry<Parcelable> {

    public VideoFeed() {
        super();
    }
}

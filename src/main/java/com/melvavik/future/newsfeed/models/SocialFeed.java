/*
 * Holds social tabs, whose tweets member is a Feed of Tweet items.
 */
package com.melvavik.future.newsfeed.models;

import com.melvavik.core.models.Tweet;

public class SocialFeed {
    public class Tabs {
        public Feed<Tweet> tweets;
    }

    public Tabs tabs;
}

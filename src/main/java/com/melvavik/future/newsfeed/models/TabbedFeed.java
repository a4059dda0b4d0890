/*
 * Plain holder for a feed's title string, with no other state.
 */
package com.melvavik.future.newsfeed.models;

public class TabbedFeed {
    public String title;
}

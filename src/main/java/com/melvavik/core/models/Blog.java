package com.melvavik.core.models;

/**
 * A blog entry of the newsfeed. Blog feeds carry posts, so a blog entry is a Post; it is not a
 * News, which BlogModule relies on to tell blog feeds from news feeds.
 */
public class Blog extends Post {
}

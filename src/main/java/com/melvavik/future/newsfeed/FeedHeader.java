/*
 * Empty type with no fields or methods.
 */
package com.melvavik.future.newsfeed;

public class FeedHeader {

}

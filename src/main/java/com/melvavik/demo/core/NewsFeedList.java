/*
 * Names a concrete ArrayList type holding Newsfeed items, adding no behavior.
 */
package com.melvavik.demo.core;

import com.melvavik.future.newsfeed.models.Newsfeed;

import java.util.ArrayList;

public class NewsFeedList extends ArrayList<Newsfeed> {
}

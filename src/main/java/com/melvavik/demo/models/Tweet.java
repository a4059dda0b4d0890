package com.melvavik.demo.models;

/**
 * The legacy layer's tweet; the same record as the core Tweet.
 */
public class Tweet extends com.melvavik.core.models.Tweet {
}

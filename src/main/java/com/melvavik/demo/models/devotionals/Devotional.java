package com.melvavik.demo.models.devotionals;

/**
 * The legacy layer's devotional; the same record as the core Devotional.
 */
public class Devotional extends com.melvavik.core.models.devotionals.Devotional {
}

/*
 * Declares calls for the devotionals in a bundle and the devotions of one devotional.
 */
package com.melvavik.demo.api;

public interface DevotionalsApi extends Api {
    ApiMethod getDevotionalsMethod(int bundleId);
    ApiMethod getDevotionsMethod(int devotionalId);
}

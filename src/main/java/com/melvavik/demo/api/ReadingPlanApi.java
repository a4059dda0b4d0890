package com.melvavik.demo.api;

/**
 * Api which can be used to get data for "Bible Plan" screen
 */
public interface ReadingPlanApi extends Api {

    /**
     * Takes no arguments and returns the Bible plan posts.
     */
    ApiMethod getPostsMethod();
}

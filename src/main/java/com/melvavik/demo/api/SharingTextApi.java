package com.melvavik.demo.api;

/**
 * Api for getting the sharing text.
 */
public interface SharingTextApi extends Api {

    /**
     * Takes no arguments and returns the text to share.
     */
    ApiMethod getTextMethod();
}

package com.melvavik.demo.api;

/**
 * Api which can be used to get data for "About Us" screen.
 */

public interface AboutUsApi extends Api {

    /**
     * Returns a request for one About Us entry; call invoke to run it.
     */
    ApiMethod getGetMethod(int aboutId);

    ApiMethod getAllMethod();
}

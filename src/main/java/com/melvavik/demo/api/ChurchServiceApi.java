package com.melvavik.demo.api;

/**
 * Api which can be used to get data for "Church Services" screen.
 */

public interface ChurchServiceApi extends Api {

    /**
     * Takes no arguments and returns a method for all church services.
     */
    ApiMethod getAllMethod();
}

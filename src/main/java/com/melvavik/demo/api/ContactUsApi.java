package com.melvavik.demo.api;

/**
 * Api which can be used to get data for "Contact Us" screen.
 */

public interface ContactUsApi extends Api {

    /**
     * The argument is a working-hours id, not a contact id.
     */
    ApiMethod getGetMethod(int workingHoursId);

    ApiMethod getAllMethod();

    ApiMethod getContactsMethod();
}

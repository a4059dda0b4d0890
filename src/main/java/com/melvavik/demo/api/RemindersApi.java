package com.melvavik.demo.api;

/**
 * Api which can be used to get data for "Reminders" screen.
 */

public interface RemindersApi extends Api {

    /**
     * noCount is passed as a string along with the page number.
     */
    ApiMethod getRemindersMethod(int page, String noCount);
}

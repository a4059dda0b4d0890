/*
 * Extends DataSource with one reminder method that takes a page size, a page string and result
 * callbacks.
 */
package com.melvavik.demo.datasource;

import com.melvavik.demo.utils.interfaces.OnFailure;
import com.melvavik.demo.utils.interfaces.OnSuccess;

public class RemindersDataSource extends DataSource {

    public void getReminder(int onPage,String page,OnSuccess onSuccess, OnFailure onFailure) {
    }

}

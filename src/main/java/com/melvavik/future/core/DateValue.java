/*
 * Holds one Date in a public, mutable field.
 */
package com.melvavik.future.core;

import java.util.Date;

public class DateValue {

    public Date date;

    public DateValue(Date date){
        this.date = date;
    }
}

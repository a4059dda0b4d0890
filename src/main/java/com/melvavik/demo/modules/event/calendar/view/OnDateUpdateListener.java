/*
 * Single-method callback interface that receives a Date through updateDate.
 */
package com.melvavik.demo.modules.event.calendar.view;

import java.util.Date;

public interface OnDateUpdateListener {

    void updateDate(Date initDate);

}

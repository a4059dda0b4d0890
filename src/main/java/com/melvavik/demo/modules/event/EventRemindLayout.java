/*
 * A RelativeLayout with only a Context constructor; it adds no behaviour of its own.
 */
package com.melvavik.demo.modules.event;

import android.content.Context;
import android.widget.RelativeLayout;

public class EventRemindLayout extends RelativeLayout {

  public EventRemindLayout(Context context) {
    super(context);
  }
}

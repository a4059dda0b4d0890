/*
 * Callback type with one method that receives the CustomAnalogTimer it reports on.
 */
package com.melvavik.demo.modules.live;

public interface TimerListener {

    void onTimerFinished(CustomAnalogTimer timer);
}

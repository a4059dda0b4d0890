/*
 * Callback for when a CustomAnalogTimer finishes; it receives that timer.
 */
package com.melvavik.core.widgets.customclock;

public interface TimerListener {

    void onTimerFinished(CustomAnalogTimer customAnalogTimer);
}

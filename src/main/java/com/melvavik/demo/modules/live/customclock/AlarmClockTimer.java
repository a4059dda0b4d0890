/*
 * Drives a list of CustomAnalogTimer objects from one java.util.Timer that fires every 1000 ms,
 * starting at once. startTimer stores the context and schedules a task; each run moves to the UI
 * thread through the Activity and calls tick on the listed timers in order. addTimer and
 * deletetTimer edit the same list. stopTimer cancels and drops the Timer, and tick builds a new
 * one on the next start.
 */
package com.melvavik.demo.modules.live.customclock;

import android.app.Activity;
import android.content.Context;

import com.melvavik.demo.modules.live.CustomAnalogTimer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AlarmClockTimer {

    public Timer timer;

    /**
     * A list passed to the constructor is kept without copying, so addTimer and deletetTimer also
     * change the caller's list.
     */
    public List<CustomAnalogTimer> timersArray;

    /**
     * Must be an Activity, since each run casts it to reach runOnUiThread.
     */
    public Context context;
    public int arraySize;

    public AlarmClockTimer(List<CustomAnalogTimer> t) {
        timersArray = t;
        initTimer();
    }

    public AlarmClockTimer() {
        timersArray = new ArrayList<CustomAnalogTimer>();
        initTimer();
    }

    private void initTimer() {
        timer = new Timer();
    }

    private void tick() {

        // A cancelled Timer rejects new tasks with IllegalStateException, so a fresh one is built
        // after stopTimer. Each call adds one more fixed-rate task to the current Timer.
        if (timer == null) {
            initTimer();
        }
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        arraySize = timersArray.size();

                        // An empty list cancels the timer. After that, startTimer creates a
                        // new one.
                        if (arraySize != 0) {
                            for (int i = 0; i < arraySize; i++) {
                                CustomAnalogTimer t = timersArray.get(i);
                                t.tick();
                                // a tick may add or remove timers
                                arraySize = timersArray.size();
                                // If t removed itself, the next timer has slid into slot i, so i
                                // steps back to visit it. With A, B, C and B removed at i = 1, the
                                // list becomes A, C; get(1) is C, so i drops to 0 and the loop
                                // raises it back to 1.
                                if (i >= arraySize || timersArray.get(i) != t) {
                                    i--;
                                }
                            }
                        } else {
                            stopTimer();
                        }
                    }
                });
            }

        }, 0, 1000);
    }

    public void addTimer(CustomAnalogTimer timer) {

        timersArray.add(timer);
    }

    public void deletetTimer(CustomAnalogTimer timer) {
        timersArray.remove(timer);
    }

    public void startTimer(Context context) {
        this.context = context;
        tick();
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }
}

package com.melvavik.core.widgets.customclock;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AlarmClockTimer {

	public int arraySize;
	public Timer timer;

	public List<CustomAnalogTimer> timersArray;
	public Context context;

	private void initTimer(){

		timer = new Timer();
	}

	/**
	 * Ticks every registered timer once a second on the UI thread, starting at once; when the list
	 * is empty the timer stops itself.
	 */
	private void tick() {

		if (timer == null) {
			initTimer();
		}
		timer.scheduleAtFixedRate(new TimerTask() {

			@Override
			public void run() {
				// With no context there is no Activity to post to, so this tick is skipped. The
				// context must be an Activity.
				if (context == null) {

					return;
				}
				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {

						arraySize = timersArray.size();

						if (arraySize != 0){

							for (int i = 0; i < arraySize ; i++){

								CustomAnalogTimer t = timersArray.get(i);
								t.tick();
								// The size is read again after each tick, so the loop bound
								// follows the list if it changes during a tick. A timer that
								// removed itself leaves its slot to the next one.
								arraySize = timersArray.size();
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

	public void addTimer(CustomAnalogTimer timer){

		timersArray.add(timer);
	}

	public void deletetTimer(CustomAnalogTimer timer){

		timersArray.remove(timer);
	}

	public void startTimer(Context context){

		this.context = context;
		tick();
	}

	/**
	 * Can be called more than once. When the timer is already null, cancel is skipped.
	 */
	public void stopTimer(){

		if (timer != null){

			timer.cancel();

		}
		timer = null;
	}

	public AlarmClockTimer(){

		timersArray = new ArrayList<>();

		initTimer();
	}

	public AlarmClockTimer(List<CustomAnalogTimer> timersArray){

		this.timersArray = timersArray;

		initTimer();
	}
}

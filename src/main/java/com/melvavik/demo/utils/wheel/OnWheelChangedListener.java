/*
 * Notified with the wheel and its old and new values on change.
 */
package com.melvavik.demo.utils.wheel;

public interface  OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}

/*
 * Notified with the wheel when its scrolling starts and when it finishes.
 */
package com.melvavik.demo.utils.wheel;

public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);
	void onScrollingFinished(WheelView wheel);
}

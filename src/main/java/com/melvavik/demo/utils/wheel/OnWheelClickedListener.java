/*
 * Notified with the wheel and the index of the clicked item.
 */
package com.melvavik.demo.utils.wheel;

public interface OnWheelClickedListener {
	void onItemClicked(WheelView wheel, int itemIndex);
}

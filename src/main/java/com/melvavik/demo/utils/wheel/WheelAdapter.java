/*
 * Supplies wheel items as strings by index, along with their count and maximum length.
 */
package com.melvavik.demo.utils.wheel;

public interface WheelAdapter {
	public int getItemsCount();

	public String getItem(int index);

	public int getMaximumLength();
}

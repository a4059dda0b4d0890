/*
 * Text adapter for a wheel whose item i shows the number minValue + i.
 */
package com.melvavik.demo.utils.wheel.adapters;

import android.content.Context;

/**
 * Wheel adapter for the whole numbers from minValue to maxValue, both included.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    public int minValue;
    public int maxValue;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            // For example, with minValue 5, index 2 gives "7".
            return Integer.toString(minValue + index);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // Both ends count: 5 to 9 gives 5 items, and a maxValue below minValue gives 0.
        return Math.max(0, maxValue - minValue + 1);
    }
}

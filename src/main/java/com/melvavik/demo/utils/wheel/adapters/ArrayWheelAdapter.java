package com.melvavik.demo.utils.wheel.adapters;

import android.content.Context;

/**
 * Implements a simple array wheel adapter.
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    // items
    public T items[];

    /**
     * Constructor.
     *
     * @param context the current context
     * @param items   the items
     */
    public ArrayWheelAdapter(Context context, T items[]) {
        super(context);

        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        // An out-of-range index yields null rather than throwing.
        if (index >= 0 && index < items.length) {
            T item = items[index];
            // CharSequence items are returned as they are, so styled text keeps its spans.
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            return item.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}

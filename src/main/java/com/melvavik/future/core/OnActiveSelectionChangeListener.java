/*
 * Callback told which item has become the active selection.
 */
package com.melvavik.future.core;

public interface OnActiveSelectionChangeListener<T> {

    void onActiveSelectionChanged(T item);

}

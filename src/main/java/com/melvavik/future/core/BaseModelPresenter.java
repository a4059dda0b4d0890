/*
 * Base for presenters that bind one item of type T to a view made clickable on construction.
 */
package com.melvavik.future.core;

import android.view.View;

public abstract class BaseModelPresenter<T> extends BasePresenter {
    public BaseModelPresenter(View itemView) {
        super(itemView);
        itemView.setClickable(true);
    }

    abstract public void bind(T item);
}

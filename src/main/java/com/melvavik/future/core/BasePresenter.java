/*
 * Keeps the item view and binds this presenter's annotated view fields from it on construction.
 */
package com.melvavik.future.core;

import android.view.View;

import butterknife.ButterKnife;

public class BasePresenter {
    public View itemView;

    public BasePresenter(View itemView) {
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
    }
}

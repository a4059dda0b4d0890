/*
 * Holds a Category item view, but bind is empty, so no category data is ever shown.
 */
package com.melvavik.future.stepouts.presenters;

import android.view.View;

import com.melvavik.future.core.BaseModelPresenter;
import com.melvavik.future.stepouts.models.Category;

public class CategoryPresenter extends BaseModelPresenter<Category> {
    public CategoryPresenter(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Category item) {

    }
}

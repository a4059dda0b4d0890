/*
 * Base for view holders that fill their views from one content record, optionally with a separate
 * media container; subclasses implement bind.
 */
package com.melvavik.future.core;

import android.view.View;

import su.calvarel.player.IContentRecord;

abstract public class BindableViewHolder<T extends IContentRecord> extends ContentViewHolder<T> {

    public BindableViewHolder(View aViewsHolder) {
        super(aViewsHolder);
    }

    public BindableViewHolder(View aViewsHolder, View mMediaContainer) {
        super(aViewsHolder, mMediaContainer);
    }

    @Override
    abstract public void bind(T aContentRecord);
}

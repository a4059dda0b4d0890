/*
 * A list row holder that creates a BaseLivePresenter over its item view with the given actions
 * listener, and forwards bind and unbind to it.
 */
package com.melvavik.demo.modules.live;

import android.view.View;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.modules.live.Live;
import com.melvavik.future.core.ContentViewHolder;

public class LiveViewHolder extends ContentViewHolder<Live> {

    public BaseLivePresenter mPresenter;

    public LiveViewHolder(ModuleTheme theme, View v, BaseLivePresenter.LiveActionsListener actionsListener) {
        super(v);
        mPresenter = new BaseLivePresenter(theme, v, actionsListener);
    }

    @Override
    public void unbind() {
        // The base holder unbinds before the presenter.
        super.unbind();
        getPresenter().unbind();
    }

    public BaseLivePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void bind(Live liveChannel) {
        super.bind(liveChannel);
        // A NullPointerException thrown while the presenter binds is caught and printed instead of
        // passed to the caller, after the base holder has already bound the item.
        try {
            mPresenter.bind(liveChannel);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }
}

/*
 * Wires the presenter's optional download view to onDownload through a debouncing click listener,
 * on top of the base presenter bindings, and releases it again on unbind.
 */
package com.melvavik.future.player;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;

import com.melvavik.kcm.R;
import com.melvavik.midrange.presenters.TrackRecordPresenter_ViewBinding;

public class PlayerSelectorPresenter_ViewBinding extends TrackRecordPresenter_ViewBinding {
    public PlayerSelectorPresenter target;

    public View downloadView;

    @UiThread
    public PlayerSelectorPresenter_ViewBinding(PlayerSelectorPresenter target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = source.findViewById(R.id.download);
        if (view != null) {
            downloadView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onDownload();
                }
            });
        }
    }

    @Override
    public void unbind() {
        PlayerSelectorPresenter target = this.target;
        // A second unbind throws because the first one clears target. This class releases its
        // listener and view before the superclass unbinds its own.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        if (downloadView != null) {
            downloadView.setOnClickListener(null);
            downloadView = null;
        }

        super.unbind();
    }
}

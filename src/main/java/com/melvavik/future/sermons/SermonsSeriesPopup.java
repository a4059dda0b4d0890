/*
 * Popup dialog built from a module theme and a parent view and laid out from the sermons series
 * fragment layout. The view and popup creation hooks add nothing to the base dialog's behaviour.
 */
package com.melvavik.future.sermons;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.future.dialogs.PopupDialog;
import com.melvavik.kcm.R;

/**
 * Dialog that presents sermon series.
 */
public class SermonsSeriesPopup extends PopupDialog {
    public PlayerCollectionPresenter mPresenter;

    public SermonsSeriesPopup(ModuleTheme theme, ViewGroup parent) {
        super(theme, parent);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
    }

    @Override
    public void onPopupCreated(PopupWindow popup) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sermons_series;
    }

}

/*
 * A popup dialog that shows the give_statistics_popup layout with the theme and root view it is
 * given.
 */
package com.melvavik.demo.modules.give;

import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.demo.R;
import com.melvavik.future.dialogs.PopupDialog;

public class GiveStatisticsPopup extends PopupDialog {

    public GiveStatisticsPopup(ModuleTheme theme, ViewGroup rootIn) {
        super(theme, rootIn);
    }

    @Override
    public int getLayoutId() {
        return R.layout.give_statistics_popup;
    }

    /**
     * This hook is left empty, so nothing is configured after the popup window is created.
     */
    @Override
    public void onPopupCreated(PopupWindow window) {
    }
}

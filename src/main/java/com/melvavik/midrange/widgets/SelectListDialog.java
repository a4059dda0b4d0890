/*
 * A ListPopup that passes its theme, container and RecyclerView adapter straight to the parent and
 * supplies dialog_base_recyclerview as the layout to inflate.
 */
package com.melvavik.midrange.widgets;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.demo.modules.base.ListPopup;
import com.melvavik.kcm.R;

public class SelectListDialog extends ListPopup {

    public SelectListDialog(ModuleTheme theme, ViewGroup container, RecyclerView.Adapter adapter) {
        super(theme, container, adapter);
    }

    @Override
    public @LayoutRes int getLayoutId() {
        return R.layout.dialog_base_recyclerview;
    }

}

/*
 * Pop-up that shows one text message with a close button. The message is kept from the constructor
 * and written into the bound text view in onViewCreated, then coloured with the module theme's
 * main text colours.
 */
package com.melvavik.demo.modules.media;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.R;
import com.melvavik.future.dialogs.PopupDialog;

public class NotifyPopup extends PopupDialog {

    public String mNotify;

    @BindView(R.id.text)
    public TextView mTextView;

    @OnClick(R.id.close)
    public void onClose(){
        // The close button's click handler; it dismisses the pop-up through onDismiss.
        onDismiss();
    }

    public NotifyPopup(ModuleTheme theme, ViewGroup rootView, String notify) {
        super(theme, rootView);
        mNotify = notify;
    }

    @Override
    public void onPopupCreated(PopupWindow popup) {

    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        mTextView.setText(mNotify);
        ThemeUtils.applyTextMainColors(getTheme(), mTextView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.notify_popup;
    }
}

/*
 * Shows a web page in a popup at full parent width, with a close button. A URL given before the
 * view exists is held in mUrl and loaded by onViewCreated once the presenter is built. Later calls
 * go straight to the presenter.
 */
package com.melvavik.midrange.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.future.dialogs.PopupDialog;
import com.melvavik.kcm.R;
import com.melvavik.midrange.fragments.WebViewPresenter;

public class WebViewPopup extends PopupDialog {
    @BindView(R.id.close) public ImageButtonIF mClose;
    public WebViewPresenter mPresenter;
    public String mUrl = null;

    public WebViewPopup(ModuleTheme theme, ViewGroup parent) {
        super(theme, parent);
    }

    /**
     * Returns this for chaining; before the view exists, only the last URL given is kept.
     */
    public WebViewPopup setUrl(String url){
        if (mPresenter == null){
            mUrl = url;
        }else {
            mPresenter.loadUrl(url);
        }

        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_webview;
    }

    @Override
    public int getWidthMeasureSpec() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onPopupCreated(PopupWindow dialog) {
        // mClose is set only by the binding in onViewCreated, so it is null if this runs first.
        mClose.setOnClickListener(view -> dialog.dismiss());
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        ButterKnife.bind(this, view);
        mPresenter = new WebViewPresenter(view);

        if (mUrl != null) mPresenter.loadUrl(mUrl);
    }
}

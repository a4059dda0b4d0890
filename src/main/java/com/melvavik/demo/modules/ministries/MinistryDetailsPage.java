/*
 * Shows the detail page for one ministry item. onViewCreated builds a presenter that fills the
 * layout from the item and enables or disables the get-involved view, and bind hands each item to
 * that presenter. The buttons open a request-info popup, the item's website in a browser, or a
 * get-involved request dialog for the current item's id. For that reason bind must run after
 * onViewCreated and before any of these clicks.
 */
package com.melvavik.demo.modules.ministries;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.models.ministries.MinistryItem;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.api.remote.MinistriesApi;
import com.melvavik.demo.R;
import com.melvavik.demo.utils.Dialogs;
import com.melvavik.future.core.BaseDetailsPage;
import com.melvavik.future.core.ContentRecordPresenter;
import com.melvavik.midrange.utils.GlideImageGetter;
import com.melvavik.midrange.utils.Utils;
import com.melvavik.midrange.widgets.ActionButton;

import su.calvarel.watl2.text.HtmlTagHandler2;

public class MinistryDetailsPage extends BaseDetailsPage<MinistryItem> {

    @BindView(R.id.request_info)
    public ActionButton mRequestInfo;
    @BindView(R.id.website)
    public ActionButton mWebsite;
    @BindView(R.id.ticketText)
    public View                       mGetInvolved;
    public ContentRecordPresenter<MinistryItem> mPresenter;



    @Override
    public void applyTheme(View view, ModuleTheme theme) {
        super.applyTheme(view, theme);
        // Applies the module theme to the two action buttons, on top of what the base page themes.
        ThemeUtils.apply(theme, mRequestInfo, mWebsite);
    }

    @OnClick(R.id.request_info)
    public void onRequestInfo() {
        Dialogs.requestWithEmailPopup(getTheme(), this, getString(R.string.ministries_request_info), "", getString(R.string.submit),
            (name, email, description, method) -> {

            }, getString(R.string.cancel), () -> {
            });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created here and not in a field initializer because it needs the
        // inflated view; until this runs, bind would hit a null presenter.
        mPresenter = new ContentRecordPresenter<MinistryItem>(getTheme(), view) {
            @Override
            public void bind(MinistryItem item) {
                super.bind(item);
                // The get-involved view is clickable only when the item carries get-involved data;
                // a null value disables it.
                if(item.getGetInvolved() == null) {
                    mGetInvolved.setEnabled(false);
                }else{
                    mGetInvolved.setEnabled(true);
                }
            }

            @Override
            public CharSequence wrapDescription(MinistryItem item) {
                // Turns the item's HTML body into styled text, with GlideImageGetter supplying
                // drawables for image tags.
                return HtmlTagHandler2.fromHtml(item.getBody(), new GlideImageGetter(
                    MinistryDetailsPage.this.getContext()));
            }
        };
        // "Get involved" opens the request form for the ministry on this page.
        mGetInvolved.setOnClickListener(v -> new RequestDialog(getActivity(), MinistriesApi.REQUEST_TYPE_GET_INVOLVED,
                MinistriesApi.REQUEST_SECTION_MINISTRY, mPresenter.getCurrent().getId()).show());
    }

    @OnClick(R.id.website)
    public void onWebSite() {
        // Uses the item most recently handed to the presenter, so the website that opens matches
        // the bound item.
        Utils.openBrowser(getContext(), mPresenter.getCurrent().getWebSite());
    }

    @Override
    public void bind(MinistryItem item) {
        mPresenter.bind(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ministries_details_ragment;
    }

    @Override
    public void setTextMultiplier(float multiplier) {

    }

    @Override
    public void setDefaultFontColor() {

    }
}

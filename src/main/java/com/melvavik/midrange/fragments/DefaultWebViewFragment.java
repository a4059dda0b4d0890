/*
 * Module fragment that shows one web page through a WebViewPresenter. The presenter is built in
 * onViewPrepared from the inflated view. onViewCreated then picks the URL: the "url" argument
 * wins, otherwise the current menu item's link is used. If neither exists, only an error is
 * logged. newInstance stores the URL in the bundle the caller passes in.
 */
package com.melvavik.midrange.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.kcm.R;

public class DefaultWebViewFragment extends BaseModuleFragment {

    public static final String TAG = "WebView[F]";
    public static final String ARG_URL = "url";

    public WebViewPresenter mWebViewPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_webview_layout;
    }

    @Override
    public void onViewPrepared (View view) {
        super.onViewPrepared(view);
        mWebViewPresenter = new WebViewPresenter(view);

    }

    /**
     * Empty and without a super call, so the base class's background setup is not run for web
     * pages.
     */
    @Override
    public void configureBackground (View backgroundView, ModuleTheme moduleTheme) {
    }

    /**
     * Likewise empty, so no module theme is applied to the web view screen.
     */
    @Override
    public void applyTheme (View fragmentView, ModuleTheme moduleTheme) {
    }

    /**
     * Relies on onViewPrepared having already run; otherwise mWebViewPresenter is null here.
     */
    @Override
    public void onViewCreated (View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // either load url from arguments or from current menu level
        if (getArguments() != null && getArguments().containsKey(ARG_URL)) {
            mWebViewPresenter.loadUrl(getArguments().getString(ARG_URL));
        } else {
            Item menuItem = getMenuItem();
            // TextUtils.isEmpty is true for both null and "", so either case falls through to the
            // log.
            if (menuItem != null && !TextUtils.isEmpty(menuItem.getLink())) {
                mWebViewPresenter.loadUrl(menuItem.getLink());
            } else {
                Log.e(TAG, "no link!");
            }
        }
    }

    /**
     * Delegates to the presenter, so it works only after the view has been prepared.
     */
    public void showProgress () {
        mWebViewPresenter.showProgress();
    }

    public void hideProgress () {
        mWebViewPresenter.hideProgress();
    }

    public static Fragment newInstance (String url, Bundle bundle) {
        DefaultWebViewFragment fragment = new DefaultWebViewFragment();
        // The caller's bundle is changed in place and becomes the arguments, so it must not be
        // null, and its other keys are kept.
        bundle = setupUrl(url, bundle);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Bundle setupUrl(String url, Bundle bundle) {
        // Replaces any "url" value already in the bundle.
        bundle.putString(ARG_URL, url);
        return bundle;
    }
}

/*
 * Wraps a WebView and a progress view found by id inside a given view, and configures the
 * WebView's settings. Its client routes navigation: tel, mailto and geo links go to external apps
 * through intents, and every other URL loads in the same WebView with the progress view shown. The
 * progress view is shown when a load starts, from loadUrl or from link routing, and hidden by
 * onPageFinished.
 */
package com.melvavik.midrange.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvavik.kcm.R;

public class WebViewPresenter {

    public WebView mWebView;
    public View mProgress;

    public WebViewPresenter(View view) {
        // The given view must contain both ids, and the first must be a WebView.
        mWebView = (WebView) view.findViewById(R.id.webView);
        mProgress = view.findViewById(R.id.progressView);

        WebSettings webSettings = mWebView.getSettings();
        // Form input is not stored by the WebView.
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays available without the on-screen zoom buttons.
        webSettings.setDisplayZoomControls(false);
        // Together with the wide viewport below, pages open zoomed out to fit their full width.
        webSettings.setLoadWithOverviewMode(true);

        /**
         * scale webview to content
         */
        webSettings.setUseWideViewPort(true);
        // A fixed user agent replaces the device default, so servers see this string.
        webSettings.setUserAgentString("Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");


        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished (WebView view, String url) {
                super.onPageFinished(view, url);
                // Any exception from hiding the progress view is swallowed, so the page-finished
                // callback never throws.
                try {
                    hideProgress();
                } catch (Exception ex) {
                    // nop
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // if action uri then execute it
                if (url.startsWith("tel:")) {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call.
                    launchUrl(Intent.ACTION_DIAL, url);
                } else if (url.startsWith("mailto:")) {
                    launchUrl(Intent.ACTION_VIEW, url);
                } else if (url.startsWith("geo:")) {
                    launchUrl(Intent.ACTION_VIEW, url);
                } else {
                    // try to just load it
                    try {
                        // The progress view is shown here because this path does not go through
                        // loadUrl.
                        mWebView.loadUrl(url);
                        showProgress();
                    } catch (Exception ex) {
                        // nop
                    }
                }
                // Returning true tells the WebView not to load the URL itself; that is why
                // non-action URLs are loaded explicitly above.
                return true;
            }
        });
    }

    public void launchUrl (String action, String url) {
        Intent i = new Intent(action, Uri.parse(url));
        // The BROWSABLE category limits matches to activities that accept links from a browser.
        i.addCategory(Intent.CATEGORY_BROWSABLE);
        PackageManager pm = mWebView.getContext().getPackageManager();
        // If no app can handle the intent, the call does nothing instead of throwing
        // ActivityNotFoundException.
        if (pm.resolveActivity(i, 0) != null) {
            mWebView.getContext().startActivity(i);
        }
    }

    public void loadUrl (String url) {
        // The progress view is shown before the load starts; onPageFinished hides it again.
        showProgress();
        mWebView.loadUrl(url);
    }

    public void showProgress () {
        mProgress.setVisibility(View.VISIBLE);
    }

    public void hideProgress () {
        mProgress.setVisibility(View.GONE);
    }
}

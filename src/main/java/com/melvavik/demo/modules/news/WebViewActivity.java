/*
 * Shows the page from the "url" intent extra in a WebView built in code, with the optional "title"
 * extra in the navigation bar. A non-cancelable progress dialog stays up from creation until the
 * client reports a finished page, and comes back for each link followed inside the view. tel:,
 * mailto: and geo: links go to other apps through launchUrl instead.
 */
package com.melvavik.demo.modules.news;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.melvavik.demo.R;
import com.melvavik.demo.core.BaseActivity;
import com.melvavik.demo.widgets.NavigationBar;

public class WebViewActivity extends BaseActivity {

    public WebView mWebView;
    public ProgressDialog mProgressDialog;

    /**
     * CATEGORY_BROWSABLE limits matches to activities that accept browsable intents; when none
     * resolves, the link is silently dropped.
     */
    public void launchUrl(String intentType, String url)
    {
        Intent intent = new Intent(intentType, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        if (getPackageManager().resolveActivity(intent, 0) != null)
        {
            startActivity(intent);
        }
    }

    /**
     * The close view acts like the back button.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.close) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView( R.layout.uni_webview_layout );

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Loading page");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        // Created in code and added to fill webViewLayout.
        mWebView = new WebView(this);
        LinearLayout layout = (LinearLayout) findViewById(R.id.webViewLayout);
        layout.addView(mWebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSaveFormData( false );

        webSettings.setJavaScriptEnabled( true );
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden, on API 11 and later
        // where that setting exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // Every request sends this fixed mobile browser string instead of the WebView default.
        webSettings.setUserAgentString("Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20)" +
                " AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");


        NavigationBar navBar = (NavigationBar) findViewById( R.id.navigation_bar );

        // Setting title
        if ( getIntent().hasExtra( "title" ) )
        {
            navBar.setTitle( getIntent().getExtras().getString( "title" ) );
        }
        // Setting back button for navigation bar
        navBar.setBackButtonVisibility( 0 );

        navBar.setBackButtonOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });

        navBar.setBackButtonTitleSize(
                getResources().getDimension( R.dimen.nav_bar_icon_text_size ) );

        String url = getIntent().getStringExtra( "url" );
        mWebView.loadUrl( url );
        mWebView.setWebViewClient(new WebViewClient() {

            // Any exception from dismissing, such as after the window is gone, is ignored.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try {
                    mProgressDialog.dismiss();
                }catch (Exception ignored){
                }
            }
            // Returns true for every URL, so the WebView never loads one on its own: tel: opens
            // the dialer, mailto: and geo: open a viewer, and anything else is loaded here with
            // the progress dialog shown again.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url.startsWith("tel:")) {
                    launchUrl(Intent.ACTION_DIAL, url);
                }
                else if (url.startsWith("mailto:")) {
                    launchUrl(Intent.ACTION_VIEW, url);
                }
                else if (url.startsWith("geo:")) {
                    launchUrl(Intent.ACTION_VIEW, url);
                }
                else {
                    try {
                        mWebView.loadUrl(url);
                        mProgressDialog.show();
                    }catch (Exception ignored){
                    }
                }
                return true;
            }

        });


    }

    /**
     * Dismisses a dialog still showing so its window does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

}

/*
 * Shows a web page inside a WebView, taking the address from the launching intent's "url" extra
 * and the navigation bar title from its "title" extra. The WebViewClient keeps every link inside
 * the view and swaps the progress bar and the reload icon as pages start and finish loading.
 * backForwardEnabled is the one place that matches the back and forward arrows to the WebView
 * history. It runs after each page event, after each arrow or reload tap, and once before the
 * first load.
 */
package com.melvavik.demo.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.melvavik.demo.R;
import com.melvavik.demo.widgets.NavigationBar;

public class FollowActivity extends Activity {
    public String mUrl;
    public NavigationBar mNavBar;
    public WebView mWebView;
    public ImageView mPrew;
    public ImageView mNext;
    public ImageView mReload;
    public ProgressBar mProgressBar;
    
    /*
     * This method is call early in the activity lifecycle, and is where you
     * should do all of your normal static set up: create views, bind data to
     * lists, and so on. This method is passed a Bundle object containing the
     * activity's previous state, if that state was captured.
     * 
     * (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.follow_layout);
        
        mNavBar = (NavigationBar) findViewById(R.id.titleBar);
        mWebView = (WebView) findViewById(R.id.webView);
        mPrew = (ImageView) findViewById(R.id.prewImg);
        mNext = (ImageView) findViewById(R.id.nextImg);
        mReload = (ImageView) findViewById(R.id.reloadImg);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        
        // With these settings, scripts run on every page and every request reports the fixed
        // mobile browser user agent string below.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps the navigation inside this view
                // and its history, so the back arrow can return to the page that was left.
                view.loadUrl(url); // load the url on the webview
                return true;
            }
            
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // During a load the progress bar takes the place of the reload icon.
                // onPageFinished switches them back.
                mProgressBar.setVisibility(View.VISIBLE);
                mReload.setVisibility(View.INVISIBLE);
                
                // A new page can change what canGoBack and canGoForward report, so the arrows are
                // refreshed here as well as on finish.
                backForwardEnabled();
            }
            
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.INVISIBLE);
                mReload.setVisibility(View.VISIBLE);
                backForwardEnabled();
            }
            
        });
        
        // No page has loaded yet, so the history is empty and both arrows start out invisible.
        backForwardEnabled();
        Bundle bundle = this.getIntent().getExtras();
        // This requires the launching intent to carry extras with a "url" string. getString
        // returns null for a missing key, and the startsWith call below then throws.
        mUrl = bundle.getString("url");
        if(!mUrl.startsWith("http://") && !mUrl.startsWith("https://"))
            mUrl = "http://" + mUrl;
        Log.e("mUrl", mUrl.toString());
        mWebView.loadUrl(mUrl);
        
        mNavBar.setTitle(bundle.getString("title"));
        
        mNavBar.setBackButtonOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The title bar's back button runs the same path as the system Back key.
                onBackPressed();
            }
        });
        
        mPrew.setClickable(true);
        mPrew.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                mWebView.goBack();
                // The arrows are refreshed right after the tap, and again from onPageStarted and
                // onPageFinished once the navigation loads.
                backForwardEnabled();
            }
        });
        
        mNext.setClickable(true);
        mNext.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                mWebView.goForward();
                backForwardEnabled();
            }
        });
        
        mReload.setClickable(true);
        mReload.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                mWebView.reload();
                backForwardEnabled();
            }
        });
        
        
    }
    
    /**
     * INVISIBLE is used rather than GONE, so a hidden arrow keeps its space and the other controls
     * do not shift.
     */
    public void backForwardEnabled(){
        if(mWebView.canGoBack())
            mPrew.setVisibility(View.VISIBLE);
        else
            mPrew.setVisibility(View.INVISIBLE);
        
        if(mWebView.canGoForward())
            mNext.setVisibility(View.VISIBLE);
        else
            mNext.setVisibility(View.INVISIBLE);
    }
    
    /**
     * This keeps the default Activity behaviour, which finishes the screen. The navigation bar
     * back button also comes here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onStop() {
        super.onStop();
    }
}

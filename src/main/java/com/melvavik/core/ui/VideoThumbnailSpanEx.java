/*
 * Shows an HTML embed, such as a video iframe, as a WebView laid over the text where this image
 * span sits. The span's drawable wraps the given placeholder but paints nothing itself. Its first
 * draw call runs createWebView, which fills the {{W}} and {{H}} tokens of the HTML template with
 * sizes, adds the WebView to the container and moves it down to the text line that holds the
 * span's offset. The click handler from makeClickHandler toggles that view: it builds it when
 * mAttached is null, and otherwise pauses, removes and destroys it. mAttached is the one state
 * shared by drawing, clicking and the render-process callback.
 */
package com.melvavik.core.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.graphics.drawable.DrawableWrapper;

import com.melvavik.core.utils.SizeUtils;

import su.calvarel.watl.ui.TextViewEx;

public class VideoThumbnailSpanEx extends ImageSpan {
    public static final String TAG = "VideoThumbnail";

    public VideoThumbnailSpanEx(TextViewEx textViewEx, int position, Drawable b,
                                String html, ViewGroup container) {
        super(new ButtonDrawable(b));
        ((ButtonDrawable)getDrawable()).setOnDrawFirst(this::createWebView);
        mContext = container.getContext();
        mContainer = container;
        mIFrame = html;
        mTextViewEx = textViewEx;
        mPosition = position;
    }

    public ClickableSpan makeClickHandler() {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                VideoThumbnailSpanEx.this.getDrawable();
                Log.d(TAG, "click!");
                if (mAttached == null) {
                    createWebView();
                } else {
                    mAttached.onPause();
                    mContainer.removeView(mAttached);
                    mAttached.destroy();
                    mAttached = null;
                }
            }
        };
    }

    /**
     * HTML template whose {{W}} and {{H}} tokens are replaced with sizes before loading.
     */
    public String mIFrame;
    /**
     * The WebView now shown, or null; createWebView does nothing while it is set.
     */
    public WebView mAttached = null;
    /**
     * Character offset of the span in mTextViewEx's text, used to find the line the WebView
     * covers.
     */
    public int mPosition;
    public ViewGroup mContainer;
    public TextViewEx mTextViewEx;
    public Context mContext;

    private void createWebView() {
        if (mAttached != null)
            return;
        WebView webView = new WebView(mContext);
        Drawable d = VideoThumbnailSpanEx.this.getDrawable();
        Rect bounds = d.getBounds();
        // The view is as tall as the placeholder drawable's bounds, so it covers the space the
        // span reserves in the text.
        webView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                bounds.height()));
        webView.getSettings().setJavaScriptEnabled(true);
        WebChromeClient client = new WebChromeClient() {
                    @Nullable
                    @Override
                    public Bitmap getDefaultVideoPoster() {
                        // When WebView supplies no default poster, the platform error icon is
                        // decoded and used as the poster bitmap.
                        if (super.getDefaultVideoPoster() == null) {
                            return BitmapFactory.decodeResource(mContext.getResources(),
                                    android.R.drawable.stat_notify_error);
                        } else {
                            return super.getDefaultVideoPoster();
                        }
                    }
                };

        webView.setWebChromeClient(client);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // Returning true reports the render process loss as handled, so the app process
                // keeps running; the dead view is removed and destroyed, as that requires.
                mContainer.removeView(view);
                view.destroy();
                // Cleared only when the lost view is the current one, so a newer view is not
                // forgotten.
                if (mAttached == view)
                    mAttached = null;
                return true;
            }
        });
        int line = mTextViewEx.getTextLayout().getLineForPosition(mPosition);
        Rect frame = new Rect();
        mTextViewEx.getLineBounds(line, frame);
        // Example: if SizeUtils returns 360 and 200, a template attribute pair width="{{W}}"
        // height="{{H}}" becomes width="360" height="200".
        int width = (int) SizeUtils.convertPixelsToDp(mContainer.getWidth(), mContext);
        int height = (int)SizeUtils.convertPixelsToDp(bounds.height(), mContext);
        String html = mIFrame.replace("{{W}}", String.valueOf(width))
                .replace("{{H}}", String.valueOf(height));
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        mContainer.addView(webView);
        // The cast holds because the params set above are FrameLayout.LayoutParams, a
        // MarginLayoutParams subclass.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)webView.getLayoutParams();
        lp.leftMargin = -2;
        webView.setLayoutParams(lp);
        // Places the view at the top of the line bounds found above.
        webView.setTranslationY(frame.top);
        // Set last, once the view is in the container; the early return at the top reads it.
        mAttached = webView;
    }

    @SuppressLint("RestrictedApi")
    static public class ButtonDrawable extends DrawableWrapper {
        /**
         * Starts true, so draw never runs a callback that was not set.
         */
        public boolean mIsDrawRequested = true;
        public Runnable mOnDrawFirst = null;
        public ButtonDrawable(Drawable wrapped) {
            super(wrapped);

        }

        public void setOnDrawFirst(Runnable call) {
            mOnDrawFirst = call;
            mIsDrawRequested = false;
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // One-shot: only setOnDrawFirst clears the flag again, so after a click removes the
            // WebView, redraws do not bring it back; only another click does.
            if (!mIsDrawRequested) {
                mOnDrawFirst.run();
                mIsDrawRequested = true;
            }
        }

        public void drawButton(Canvas canvas) {

        }

        @Override
        public Drawable getWrappedDrawable() {
            return super.getWrappedDrawable();
        }
    }

}

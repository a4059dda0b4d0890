/*
 * Shows one News item as a page in a details pager: native views built from the item's text when
 * it has no URL, or a WebView loading the URL otherwise. onViewPrepared creates the header
 * presenter and looks up the views. onViewCreated then reads the html flag and attaches the
 * font-size helper, and bind fills the page. Colour and text-size calls from the host restyle
 * whichever of the scroll view or WebView is visible, and the WebView follows the fragment's
 * pause, resume and view-destroy lifecycle.
 */
package com.melvavik.demo.modules.news;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melvavik.core.models.News;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.ui.BlogContentBuilder;
import com.melvavik.core.utils.FlavorUtils;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.core.widgets.PageContentSettings;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.reminder.ReadingManager;
import com.melvavik.future.core.BaseDetailsPage;
import com.melvavik.future.core.BaseDetailsPagerFragment;
import com.melvavik.future.core.GlideRequest;
import com.melvavik.future.news.presenters.NewsListItemPresenter;

import java.util.regex.Pattern;

public class BlogPageFragment extends BaseDetailsPage<News> {
    public static final String TAG = "BlogPageFragment";

    /**
     * newInstance always writes this key; onViewCreated treats missing arguments or a missing key
     * as true.
     */
    public static final String ARG_USE_HTML                = "html";
    public boolean                  mIsHtml                = false;
    public LinearLayout             llViewContainer;
    public TextView                 tvText;
    public WebView                  tvWebView;
    public ScrollView               scrollView;
    public RelativeLayout           llBackground;
    public NewsListItemPresenter    mPresenter;
    /**
     * Pixel base that setTextMultiplier scales for WebView content.
     */
    public static int               DEFAULT_WEBVIEW_FONT_SIZE = 12;
    public RelativeLayout           mRoot;

    // Strips the "appeared first on" footer that the feed appends to each post
    public static Pattern           kcmCutter =
            Pattern.compile("</div><p>The post <a rel=\"nofollow\" href=\"(.*)\">(.*)</a> appeared first on " +
                    "<a rel=\"nofollow\" href=\"https://news.sample.example\">Sample Outreach News</a>.</p>",
                    Pattern.DOTALL | Pattern.MULTILINE);


    public static Fragment newInstance( News news , Bundle args ) {
        return newInstance(news, args, false);
    }

    /**
     * Copies the caller's bundle so the added NEWS and html entries go into a new Bundle; the
     * two-argument overload passes false for the flag.
     */
    public static Fragment newInstance( News news , Bundle args, boolean isHtml ) {
        Fragment fragment = new BlogPageFragment();

        Bundle  fragmentArgs = new Bundle(args);
        fragmentArgs.putParcelable("NEWS", news);
        fragmentArgs.putBoolean(ARG_USE_HTML, isHtml);
        fragment.setArguments(fragmentArgs);

        return fragment;
    }

    @Override
    public ScrollView getContentScroller() {
        return scrollView;
    }


    /**
     * Binds the header, marks the item seen and records reading position 0 for its id, then picks
     * a mode: an empty URL shows the scroll view with native content built from the text, and any
     * URL is loaded in the WebView.
     */
    @Override
    public void bind(News news) {
        mPresenter.bind(news);
        mPresenter.markAsSeen();
        ReadingManager.setReadingTopicInBlog( getActivity(), news.getId(), 0 );

        if ( TextUtils.isEmpty( news.getUrl() ) ) {
            setTextMode();

            if (mIsHtml && !TextUtils.isEmpty(news.getText())) {
                // The text passes through wrapText, and the builder gets llViewContainer as its
                // target with the current base text colour, size and font-size helper.
                BlogContentBuilder.convertContentAndRegister( llViewContainer, wrapText(news.getText()), getActivity(),
                        new PageContentSettings(getBaseTextColor(), getBaseTextSize()), getFontSizeHelper() );
            }
            else
            if (!TextUtils.isEmpty(news.getText())) {
                BlogContentBuilder.convertContentAndRegister(llViewContainer, wrapText(news.getText()), getActivity(),
                        new PageContentSettings(getBaseTextColor(), getBaseTextSize()), getFontSizeHelper());

            } else {
                // Empty text clears views left by an earlier bind.
                llViewContainer.removeAllViews();
            }
        }
        else
        if ( !TextUtils.isEmpty( news.getUrl() ) ) {
            loadUrl( news.getUrl() );
        }
        else {
            loadData( wrapText(news.getText()) );
        }
    }

    /**
     * Only flavors whose name starts with "kcm" have every kcmCutter match removed; other flavors
     * get the text unchanged.
     */
    private String wrapText( String text ) {
        if ( FlavorUtils.FLAVOR.startsWith("kcm") ) {
            return kcmCutter.matcher(text).replaceAll("");
        }
        else
            return text;
    }

    @Override
    public int getLayoutId() {
        return R.layout.blog_content_layout;
    }

    /**
     * Switches to WebView mode and renders the HTML string directly instead of fetching a page;
     * loadUrl does the same switch but fetches.
     */
    public void loadData( String html ) {
        scrollView.setVisibility( View.GONE );
        tvWebView.setVisibility( View.VISIBLE );
        tvWebView.loadDataWithBaseURL(
                "",
                html,
                "text/html",
                "UTF-8",
                "");
        // Applies to fixed-width text, not the body size that setTextMultiplier changes.
        tvWebView.getSettings().setDefaultFixedFontSize(16);
    }

    public void loadUrl( String url ) {
        scrollView.setVisibility( View.GONE );
        tvWebView.setVisibility( View.VISIBLE );
        tvWebView.loadUrl(url);
    }

    /**
     * Forwarded so the WebView pauses and resumes along with the fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        tvWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        tvWebView.onResume();
    }

    @Override
    public void onDestroyView() {
        // The WebView cannot be used after this; onViewPrepared looks up a new one when the view
        // is recreated.
        tvWebView.destroy();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState( @NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("scroll", scrollView.getScrollY());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fragments made by newInstance always carry the key, so the true fallback only covers
        // other arguments.
        mIsHtml = (getArguments() != null) ? getArguments().getBoolean(ARG_USE_HTML, true) : true;
        mRoot = (RelativeLayout)view.findViewById(R.id.topicBackground);
        // Needs mPresenter from onViewPrepared to exist already.
        mPresenter.attachFontSizeHelper(getFontSizeHelper());
        llViewContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewPrepared(View view) {
        super.onViewPrepared(view);

        // Author text takes the accent colour, the cover uses fitCenter, the background and
        // author-colour hooks do nothing, and a missing cover sets the avatar's top margin to 0.
        mPresenter = new NewsListItemPresenter(getMenuItem(), getTheme(), view) {
            @Override
            public void applyTheme(ModuleTheme theme) {
                super.applyTheme(theme);
                mAuthor.setTextColor(theme.getAccentColor());
            }

            @Override
            public GlideRequest<Drawable> transformCover( GlideRequest drawable ) {
                return drawable.fitCenter();
            }

            @Override
            public void configureBackground(ModuleTheme theme) {
            }

            @Override
            public void wrapAuthorColor(int color) {
            }

            @Override
            public void onSeen(boolean markedSeen) {
                super.onSeen(markedSeen);
            }

            @Override
            public void onMissingCover(News news) {
                super.onMissingCover(news);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mAvatar.getLayoutParams();
                params.topMargin = 0;
                mAvatar.setLayoutParams(params);
            }
        };
        // Same view as mRoot; this reference takes colours and mRoot takes top padding.
        llBackground = (RelativeLayout) view.findViewById(R.id.topicBackground);
        llViewContainer = (LinearLayout) view.findViewById(R.id.viewContainer);
        tvText = (TextView) view.findViewById(R.id.tvBlog_text);
        scrollView = (ScrollView)view.findViewById( R.id.svBlogScroller );
        // The cast needs this fragment to be hosted in a BaseDetailsPagerFragment; on API 23 and
        // above the parent gets the starting scroll offset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //noinspection ConstantConditions
            ((BaseDetailsPagerFragment)getParentFragment()).handleContentScrolled(scrollView.getScrollY());
        }
        tvWebView = (WebView)view.findViewById( R.id.tvBlog_webview );

        // Having any WebViewClient, even an empty one, keeps link loads inside this WebView.
        tvWebView.setWebViewClient(new WebViewClient() {
        });

        tvWebView.getSettings().setBuiltInZoomControls(true);
        tvWebView.getSettings().setSupportZoom(true);
        tvWebView.getSettings().setUseWideViewPort(true);
        tvWebView.getSettings().setLoadWithOverviewMode(true);

        tvWebView.setWebChromeClient(new WebChromeClient());
        // Needed for the javascript: URLs that setColors and setTextMultiplier load.
        tvWebView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Restores the offset written under "scroll" by onSaveInstanceState, only when state and
        // key exist.
        if ( savedInstanceState != null ) {
            if ( savedInstanceState.containsKey("scroll") )
                scrollView.setScrollY(savedInstanceState.getInt("scroll"));
        }
    }

    /**
     * llBackground always takes the background colour; the text colour reaches the page only while
     * the WebView is visible, through a script setting the body colour to ThemeUtils.hex, and the
     * WebView is then made transparent so llBackground shows through.
     */
    @Override
    public void setColors(int backColor, int textColor) {
        super.setColors(backColor, textColor);

        llBackground.setBackgroundColor(backColor);
        if ( tvWebView.getVisibility() == View.VISIBLE ) {
            tvWebView.loadUrl("javascript:" +
                    "function wbtextcolorinj(){ document.body.style.color=\""+ ThemeUtils.hex(textColor) + "\";}" +
                    " wbtextcolorinj(); ");
            tvWebView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
    }

    @Override
    public void setDefaultFontColor() {
        setColors(Color.WHITE, Color.BLACK);
    }

    @Override
    public void setPaddingTop( int padding ) {
        mRoot.setPadding(mRoot.getPaddingLeft(), padding, mRoot.getPaddingRight(), mRoot.getPaddingBottom());
    }

    public void setTextMode()
    {
        tvWebView.setVisibility( View.GONE );
        scrollView.setVisibility( View.VISIBLE );
    }

    /**
     * In WebView mode the body font size is set by script to multiplier times
     * DEFAULT_WEBVIEW_FONT_SIZE, so 1.5 gives 1.5 * 12 = 18.0, sent as "18.0px".
     */
    @Override
    public void setTextMultiplier(float multiplier)
    {
        super.setTextMultiplier( multiplier );

        if ( tvWebView.getVisibility() == View.VISIBLE ) {
            tvWebView.loadUrl("javascript:" +
                    "document.body.style.fontSize=\"" + (multiplier * DEFAULT_WEBVIEW_FONT_SIZE) + "px\";");
        }
    }

}

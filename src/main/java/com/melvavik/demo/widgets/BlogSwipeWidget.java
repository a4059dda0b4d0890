/*
 * A swipeable reader of blog topics: a RelativeLayout that inflates a panel holding an
 * InfiniteViewPager and, once setTopics is called, fills it through MyInfinitePagerAdapter with
 * one page per topic. Each page is inflated from a content layout and wrapped in a TopicHolder,
 * which ties a NewsListItemPresenter and a configured WebView to that page's views; the caller's
 * SwipeTopicsCallBack then fills the page for its topic. Text size comes from private preferences
 * and text color from the template layout, and both are applied to every new page. Any page
 * change, and detaching the widget, pauses the web views of the pages the adapter holds. setTopics
 * must run before moveToNext, moveToPrevious or stopWebViewPlaying can reach an adapter.
 */
package com.melvavik.demo.widgets;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.melvavik.core.models.News;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.widgets.PageContentSettings;
import com.melvavik.demo.R;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.widgets.infiniteviewpager.view.InfinitePagerAdapter;
import com.melvavik.demo.widgets.infiniteviewpager.view.InfiniteViewPager;
import com.melvavik.future.news.presenters.NewsListItemPresenter;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

public class BlogSwipeWidget extends RelativeLayout {

    public static final String TAG = "BlogSwipeWidget";
    public static final String PREF_TEXT_SIZE = "txtsize";
    public static final String PREF_TEXT_COLOR = "txtcolor";

    /**
     * Topics in page order; the adapter reads its size for the page count, so it is assigned
     * before the adapter is built.
     */
    public ArrayList<Object> topics;
    /**
     * Indicator of the page that, once instantiated, makes the pager visible after a delay.
     */
    public int currentTopicPosition;
    public SwipeTopicsCallBack swipeTopicsCallBack;

    public InfiniteViewPager viewPager;
    public Context context;

    /**
     * Wraps the views of the page in use; rebuilt in setTopics and on each page change rather than
     * cached per page.
     */
    public TopicHolder holder;

    public CountDownTimer countDownTimer;

    /**
     * Preferences named "blogswipewidget", from which textSize is read and to which it is written
     * back.
     */
    public SharedPreferences mPreferences;
    /**
     * Pixel size, because its default comes from getDimension, which returns pixels.
     */
    public float textSize;
    public int textColor;
    public Item mMenuItem;


    public boolean mOptionsBarEnabled = true;

    /**
     * The value -1 means no page has been selected yet.
     */
    public int mPrevPage = -1;

    public class TopicHolder{
        public ScrollView scrollView;
        public WebView tvWebView;
        public LinearLayout llViewContainer;
        public NewsListItemPresenter mPresenter;
        public ScrollView svBlogScroller;

        public LinearLayout llPaddingTop;
        public android.widget.RelativeLayout llBackground;
        public TextView tvText;

        /**
         * Finds the page's views by id and sets up the WebView with zoom, overview mode,
         * JavaScript and a Chrome client; the plain WebViewClient makes links load in this view
         * rather than being handed to another app.
         */
        public TopicHolder(Item item, ModuleTheme moduleTheme, View view){
            mPresenter = new NewsListItemPresenter(item, moduleTheme, view);

            llPaddingTop = (LinearLayout) view.findViewById(R.id.paddingTop);
            llBackground = (RelativeLayout) view.findViewById(R.id.topicBackground);
            llViewContainer = (LinearLayout) view.findViewById(R.id.viewContainer);

            tvText = (TextView) view.findViewById(R.id.tvBlog_text);
            scrollView = (ScrollView) view.findViewById(R.id.svBlogScroller);
            tvWebView = (WebView) view.findViewById(R.id.tvBlog_webview);

            tvWebView.setWebViewClient(new WebViewClient(){
            });

            tvWebView.getSettings().setBuiltInZoomControls(true);
            tvWebView.getSettings().setSupportZoom(true);


            tvWebView.getSettings().setUseWideViewPort(false);
            tvWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);

            tvWebView.getSettings().setLoadWithOverviewMode(true);
            tvWebView.setWebChromeClient(new WebChromeClient());
            tvWebView.getSettings().setJavaScriptEnabled(true);

        }

        public void bind(News news){
            mPresenter.bind(news);

        }

        /**
         * Each load method shows the WebView and hides the text scroller, and setTextMode does the
         * reverse, so exactly one of the two is visible.
         */
        public void loadUrl(final String url){
            scrollView.setVisibility(View.GONE);
            tvWebView.setVisibility(View.VISIBLE);
            tvWebView.loadUrl(url);
        }
        public void setHtml(final String html){
            scrollView.setVisibility(View.GONE);
            tvWebView.setVisibility(View.VISIBLE);
            tvWebView.getSettings().setUseWideViewPort(false);
            // The fragment is wrapped in a bare html and body shell and loaded with no base URL,
            // so relative links inside it have nothing to resolve against.
            tvWebView.loadDataWithBaseURL(null, "<html><head></head><body>" + html + "</body></html>", "text/html; charset=UTF-8", null, null);
        }
        public void setTextMode(){
            tvWebView.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }
    }


    public BlogSwipeWidget(final Context context, Item item) {
        super(context);
        mMenuItem = item;
        initViews(context);
    }

    /**
     * Screen width as a percentage of PIC_WIDTH: a 1080 px wide display gives 1080 / 400 = 2.7,
     * returned as 270.
     */
    private int getScale(){
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        Double val = new Double(width)/new Double(PIC_WIDTH);
        val = val * 100d;
        return val.intValue();
    }
    public int PIC_WIDTH = 400;
    /**
     * Returns null, after logging, for a null layout; otherwise builds a new holder over the
     * layout's existing views, using the theme from the app's general settings, so each call makes
     * a fresh presenter for the same page.
     */
    private TopicHolder initHolder(RelativeLayout layout){
        if(layout == null){
            android.util.Log.e(TAG, "TopicHolder on null layout!");
            return null;
        }

        Item item = mMenuItem;
        ModuleTheme moduleTheme = MidrangeApp.from(getContext()).generalSettings().getSettings().getTheme();
        TopicHolder holder = new TopicHolder(item, moduleTheme, layout);

        return holder;
    }

    /**
     * Reapplies the current size and color to every page the adapter holds, then saves the size
     * with commit, which writes synchronously.
     */
    private void initSettingsForCreatedViews(){
        InfiniteViewPager myInfiniteViewPager = this.viewPager;
        InfinitePagerAdapter myInfinatePagerAdapter = (InfinitePagerAdapter) myInfiniteViewPager.getAdapter();
        for (RelativeLayout view : myInfinatePagerAdapter.getPages()) {
            TopicHolder topicHolder = initHolder(view);
            setTextSize(topicHolder,textSize);
            setTextColor(topicHolder, textColor);
        }
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putFloat(PREF_TEXT_SIZE,textSize);
        editor.commit();

    }
    /**
     * The panel is inflated into this widget, while a second, detached copy of the content layout
     * is inflated only to read the default text color of its text view.
     */
    private void initViews(final Context context) {
        LayoutInflater inflater;
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.blog_slide_panel,this,true);
        inflater = LayoutInflater.from(context);
        RelativeLayout v = (RelativeLayout)inflater.inflate(R.layout.blog_content_layout,null);
        TextView tvText = (TextView) v.findViewById(R.id.tvBlog_text);
        mPreferences = context.getSharedPreferences("blogswipewidget", Context.MODE_PRIVATE);
        // The dimension resource is the fallback when no size has been saved yet.
        textSize = mPreferences.getFloat(PREF_TEXT_SIZE, getResources().getDimension(R.dimen.default_post_text_size));
        textColor = tvText.getCurrentTextColor();

        this.context = context;
        viewPager = (InfiniteViewPager) findViewById(R.id.pager);

    }

    /**
     * Only children tagged 0 are recolored, and each is cast to TextView; every child must carry
     * an Integer tag or the cast fails.
     */
    private void setContentContainerTextColor(TopicHolder holder, int color){
        if(holder.llViewContainer.getChildCount() > 0){
            for (int i = 0; i < holder.llViewContainer.getChildCount(); ++i) {
                View view = holder.llViewContainer.getChildAt(i);
                if(((Integer) view.getTag()).intValue() == 0){
                    ((TextView)view).setTextColor(color);
                }
            }
        }
    }
    
    /**
     * TextView children tagged 1 get a size 4 units smaller, so at 40 px they show at 36 px;
     * children that are not TextViews are skipped.
     */
    private void setContentContainerTextSize(TopicHolder holder, int unit, float size){
        if(holder.llViewContainer.getChildCount() > 0){
            for (int i = 0; i < holder.llViewContainer.getChildCount(); ++i) {
                View view = holder.llViewContainer.getChildAt(i);
                if(view instanceof TextView){
                    if(((Integer) view.getTag()).intValue() == 1){
                        ((TextView)view).setTextSize(unit, size - 4);
                    } else {
                        ((TextView)view).setTextSize(unit, size);
                    }
                }
            }
        }
    }

    private void setTextColor(TopicHolder holder,int color){
        holder.tvText.setTextColor(color);
        setContentContainerTextColor(holder, color);
    }
    /**
     * Pixel units match how textSize was read, so the stored value is shown unchanged.
     */
    private void setTextSize(TopicHolder holder, float size){
        holder.tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        setContentContainerTextSize(holder, TypedValue.COMPLEX_UNIT_PX, size);
    }

    public TopicHolder getHolder() {
        return holder;
    }

    public InfiniteViewPager getViewPager() {
        return viewPager;
    }

    public boolean isOptionBarEnabled() {
        return mOptionsBarEnabled;
    }

    /**
     * The indicator stays at the last topic when already there; the cast needs the adapter
     * installed by setTopics.
     */
    public void moveToNext(){
        InfiniteViewPager vp = this.viewPager;
        MyInfinitePagerAdapter ip = (MyInfinitePagerAdapter)vp.getAdapter();
        vp.setCurrentIndicator(ip.getNextIndicator());
    }

    public void moveToPrevious(){
        InfiniteViewPager vp = this.viewPager;
        MyInfinitePagerAdapter ip = (MyInfinitePagerAdapter)vp.getAdapter();
        vp.setCurrentIndicator(ip.getPreviousIndicator());
    }

    /**
     * Pauses the page web views so none keeps playing once the widget leaves the window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        stopWebViewPlaying();
    }
    /**
     * Stores the topics and callback first, because the adapter's constructor and instantiateItem
     * read them; then installs the adapter and a listener that pauses web views on each page
     * change.
     */
    public void setTopics(ArrayList topics, int defaultPageNumber, SwipeTopicsCallBack swipeTopicsCallBack){
        this.topics = topics;

        this.currentTopicPosition = defaultPageNumber;
        this.swipeTopicsCallBack = swipeTopicsCallBack;

        MyInfinitePagerAdapter adapter = new MyInfinitePagerAdapter(
                defaultPageNumber, context);

        viewPager.setAdapter(adapter);
        viewPager.setPageMargin(20);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The first selection only records its position, since there is no earlier page to
                // pause.
                if(mPrevPage < 0){
                    mPrevPage = position;
                    return;
                }

                android.util.Log.d(TAG, "switchItem from "+mPrevPage+" to "+position);
                try {
                    // Builds a holder for the page at index mPrevPage in the adapter's page array;
                    // any exception is printed and ignored, and mPrevPage is still updated below.
                    holder = initHolder(((InfinitePagerAdapter) viewPager.getAdapter()).getPages()[mPrevPage]);
                    stopWebViewPlaying();
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                mPrevPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Initial holder for the page the adapter starts on.
        holder = initHolder(((InfinitePagerAdapter) viewPager.getAdapter()).getCurrentPage());

        // The loading indicator is hidden once the adapter is in place.
        findViewById(R.id.progress).setVisibility(View.GONE);
    }

    /**
     * For every page the adapter holds, pauses each WebView found in the content container and
     * then the page's own WebView; an exception stops the loop for the remaining pages but is only
     * printed.
     */
    public void stopWebViewPlaying(){

        try {
            for (RelativeLayout rl : ((InfinitePagerAdapter) viewPager.getAdapter()).getPages()) {
                TopicHolder topicHolder = initHolder(rl);
                for (int i = 0; i < topicHolder.llViewContainer.getChildCount(); ++i) {
                    View view = topicHolder.llViewContainer.getChildAt(i);
                    if(view instanceof WebView) {
                        ((WebView)view).onPause();

                        // Pause the WebView a second time through reflection
                        try {
                            Class.forName("android.webkit.WebView").getMethod("onPause").invoke(view);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if(topicHolder.tvWebView != null){
                    topicHolder.tvWebView.onPause();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface SwipeTopicsCallBack{
        public void onTopicChanged(final TopicHolder holder,Object item);
    }

    public BlogSwipeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BlogSwipeWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }


    /**
     * Indicators are topic indexes, and their decimal string form is what the base adapter uses to
     * convert them to and from text.
     */
    public class MyInfinitePagerAdapter extends InfinitePagerAdapter<Integer> {



        public Context context;

        public MyInfinitePagerAdapter(Integer defaultIndicator, Context context) {
            super(defaultIndicator, topics.size());
            this.context = context;
        }

        @Override
        public Integer getNextIndicator() {
            // Clamps at the last index: with 5 topics, indicator 4 gives 4 again, and the previous
            // indicator likewise stays at 0.
            if (getCurrentIndicator() < topics.size() - 1)
                return getCurrentIndicator() + 1;
            else
                return getCurrentIndicator();
        }

        @Override
        public Integer getPreviousIndicator() {
            if (getCurrentIndicator() != 0)
                return getCurrentIndicator() - 1;
            else
                return getCurrentIndicator();
        }

        @Override
        public Integer convertToIndicator(String stringRepresentation) {
            return Integer.valueOf(stringRepresentation);
        }

        @Override
        public String getStringRepresentation(Integer indicator) {
            return String.valueOf(indicator);
        }


        @Override
        public ViewGroup instantiateItem(Integer indicator) {
            Log.d("InfiniteViewPager", "instantiating page " + indicator);

            LayoutInflater inflater = LayoutInflater.from(context);
            RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.blog_content_layout,null);


            // Indicators outside the topic list yield an empty page that is still tagged and
            // returned.
            if (indicator >= 0 && indicator < topics.size()) {
                TopicHolder holder = initHolder(layout);
                setTextSize(holder, textSize);
                // The container's tag keeps the color and size this page was built with.
                holder.llViewContainer.setTag(new PageContentSettings(textColor,textSize));
                setTextColor(holder, textColor);
                // The callback fills the page for its topic through the holder.
                swipeTopicsCallBack.onTopicChanged(holder,topics.get(indicator));
                // Only the starting topic's page makes the pager visible, 1000 ms after it is
                // instantiated.
                if(indicator == currentTopicPosition){
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable(){
                        @Override
                        public void run() {
                            viewPager.setVisibility(View.VISIBLE);
                        }
                    },1000);


                }

            }
            // Tags the page with its indicator so it can be matched to its topic later.
            layout.setTag(indicator);
            return layout;
        }


    }
}

/*
 * A lighter swipe panel built around a plain ViewPager, to which the caller supplies the adapter
 * through setAdapter and page listeners through setOnPageChangeListener. Touch interception turns
 * a press followed directly by a release into performClick, while still passing every event on to
 * the normal interception logic so swipes keep working. moveToNext and moveToPrevious step one
 * page within the adapter's bounds.
 */
package com.melvavik.demo.widgets;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.melvavik.demo.R;

public class BlogSwipeWidget2 extends RelativeLayout {

    public static final String TAG = "BlogSwipeWidget";
    public static final String PREF_TEXT_SIZE = "txtsize";
    public static final String PREF_TEXT_COLOR = "txtcolor";

    public int currentTopicPosition;

    public ViewPager viewPager;
    public Context context;

    public CountDownTimer countDownTimer;
    public SharedPreferences mPreferences;

    public boolean mOptionsBarEnabled = true;

    public BlogSwipeWidget2(final Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(final Context context) {
        LayoutInflater inflater;
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.blog_slide_panel2,this,true);
        mPreferences = context.getSharedPreferences("blogswipewidget2", Context.MODE_PRIVATE);

        this.context = context;
        viewPager = (ViewPager) findViewById(R.id.pager);

    }

    /**
     * Any action other than a down or an up, such as a move, clears the flag, so a drag never
     * counts as a click; the super result is returned so the pager can still take the swipe.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            mInDownState = true;
        } else if(event.getAction() == MotionEvent.ACTION_UP){
            if(mInDownState){
                performClick();

                mInDownState = false;
            }
        } else {
            mInDownState = false;
        }
        return super.onInterceptTouchEvent(event);
    }


    /**
     * True only between a down and the next event.
     */
    public boolean mInDownState = false;

    /**
     * Both move methods leave the page unchanged at the ends of the adapter's range.
     */
    public void moveToNext(){
        int  c = this.viewPager.getAdapter().getCount();
        int pos = this.viewPager.getCurrentItem();
        if(pos < c-1)
            this.viewPager.setCurrentItem(pos + 1);
    }

    public void moveToPrevious(){
        int pos = this.viewPager.getCurrentItem();
        if(pos > 0)
            this.viewPager.setCurrentItem(pos - 1);
    }

    public void setAdapter(BlogPagerAdapter pa, int defaultPageNumber){
        this.currentTopicPosition = defaultPageNumber;

        viewPager.setAdapter(pa);
        viewPager.setPageMargin(20);

        // Jumps to the starting page without the scroll animation.
        viewPager.setCurrentItem(defaultPageNumber, false);

        findViewById(R.id.progress).setVisibility(View.GONE);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener){
        viewPager.addOnPageChangeListener(listener);
    }


    public BlogSwipeWidget2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BlogSwipeWidget2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

}

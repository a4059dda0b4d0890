/*
 * Fills one post row in a list. The constructor binds views from the row's root and then applies
 * the theme. bind writes the title and a calendar-style month, day and weekday block, plus a body
 * preview and published date when the row layout has those views. A missing publish date falls
 * back to the current time.
 */
package com.melvavik.demo.modules.readingplan;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvavik.core.models.Post;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.demo.R;
import com.melvavik.demo.utils.DomainDateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PostPresenter {

    /**
     * Nullable bindings: when a layout lacks these ids the fields stay null, and bind checks for
     * that.
     */
    @Nullable
    @BindView(R.id.description)
    public TextView mDesctiption;

    @Nullable
    @BindView(R.id.published)
    public TextView mPublished;

    @BindView(R.id.tvNewsHeader)
    public TextView mTitle;

    @BindView(R.id.tvNewsDateMonth)
    public TextView mMonth;

    @BindView(R.id.tvNewsDateDay)
    public TextView mDay;

    @BindView(R.id.tvNewsDateDayName)
    public TextView mDayOfWeek;

    @Nullable
    @BindView(R.id.reading_indicator)
    public View mIndicator;

    /**
     * Locale.US keeps the month and weekday abbreviations in English, for example "Mar" and "Tue",
     * whatever the device language. Both formatters are static, so every presenter shares them.
     */
    public static SimpleDateFormat monFormat = new SimpleDateFormat("MMM", Locale.US);
    public static SimpleDateFormat dayFormat = new SimpleDateFormat("EEE", Locale.US);

    public PostPresenter(ModuleTheme theme, View root) {
        super();
        // Binding runs before applyTheme, so any theme code already finds the views set.
        ButterKnife.bind(this, root);
        applyTheme(theme);
    }

    public void applyTheme(ModuleTheme theme) {
    }

    public void bind(Post post) {
        mTitle.setText(post.getTitle());
        Date date = post.getPublished();
        if (date == null)
            date = new Date();
        mMonth.setText(monFormat.format(date.getTime()));
        mDayOfWeek.setText(dayFormat.format(date.getTime()));
        // getDate returns the day of the month, 1 to 31, so a post from 5 March shows "5", not
        // "05".
        String day = ((Integer) date.getDate()).toString();
        mDay.setText(day);

        if (mDesctiption != null)
            mDesctiption.setText(Html.fromHtml(post.getBody()));

        if (mPublished != null)
            mPublished.setText(DomainDateUtils.formatShortDT_NoTime(date));
    }
}

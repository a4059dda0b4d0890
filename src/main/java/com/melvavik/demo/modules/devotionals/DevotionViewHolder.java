/*
 * Holds one Devotion card in the devotionals list. bind splits the date into a day number, a short
 * month name and a short weekday name for the date badge. It also sets a formatted published date,
 * the title, an HTML description and the author's name, and blanks any field that has no value.
 * applyTheme gives the main text colours to the description, author, title and published views.
 */
package com.melvavik.demo.modules.devotionals;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melvavik.core.models.Devotion;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.R;
import com.melvavik.demo.utils.DomainDateUtils;
import com.melvavik.future.core.ContentViewHolder;

import java.util.Calendar;
import java.util.Locale;

public class DevotionViewHolder extends ContentViewHolder<Devotion> {

    @BindView(R.id.author_name)
    public TextView mAuthorName;
    @BindView(R.id.card_item_text)
    public TextView mText;
    @BindView(R.id.description)
    public TextView mDescription;
    @BindView(R.id.published)
    public TextView mPublished;
    @BindView(R.id.tvNewsDateDay)
    public TextView mDateDay;
    @BindView(R.id.tvNewsDateMonth)
    public TextView mDateMonth;
    @BindView(R.id.tvNewsDateDayName)
    public TextView mDateDayName;

    public TextView mTitle;

    public DevotionViewHolder(ModuleTheme theme, View v, View onItemClickListener) {
        super(v, onItemClickListener);
    }

    @Override
    public void applyTheme(ModuleTheme theme) {
        super.applyTheme(theme);

        // Only these four views take the main text colours; the three date badge views are not
        // passed here.
        ThemeUtils.applyTextMainColors(theme, mDescription, mAuthorName, mText, mPublished);
    }

    @Override
    public void bind(final Devotion devotion) {
        super.bind(devotion);

        // With a null date the four date views are cleared so they do not keep whatever text they
        // held.
        if(devotion.getDate()!=null){
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(devotion.getDate());
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            String month = null;
            String dayName = null;
            // From API 26 the standalone short names are used, the form meant for a month or
            // weekday shown on its own; older versions use the plain short form. Day 5 of a month
            // shows "5" next to both names.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                month = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT_STANDALONE, Locale.getDefault());
                dayName = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT_STANDALONE, Locale.getDefault());
            }else{
                month = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
                dayName = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
            }
            mDateDay.setText(String.valueOf(day));
            mDateMonth.setText(month);
            mDateDayName.setText(dayName);
            mPublished.setText(DomainDateUtils.formatShortDT_NoTime(devotion.getDate()));
        } else {
            mDateDay.setText("");
            mDateMonth.setText("");
            mDateDayName.setText("");
            mPublished.setText("");
        }
        mText.setText(devotion.getTitle());
        // An empty or null description becomes empty text; otherwise its HTML is parsed so the
        // tags render as styling.
        mDescription.setText(TextUtils.isEmpty(devotion.getDescription()) ? "" : Html.fromHtml(devotion.getDescription()));
        // A missing author gives an empty name rather than keeping the text the recycled view held
        // before.
        mAuthorName.setText(devotion.getAuthor() != null ? devotion.getAuthor().getFullName() : "");
    }
}

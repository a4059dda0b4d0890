/*
 * Binds an Event record onto a list-item view. The generated view binding fills the fields,
 * applyTheme colors them, and bind fills in the title, reminder state, campus, live badge,
 * description, cancel or ticket icon and start time. bind calls overridable hooks (bindLive,
 * bindLocation, onCampusMissing, onCancelled, configureBackground, wrapTime), so the detail
 * presenter can change one piece without rewriting the sequence. Reminder state comes from
 * ReminderManager under the "events" key and shows on the inherited mPublished view.
 */
package com.melvavik.demo.modules.event;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.melvavik.core.models.Event;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.ui.TextWithIcon;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.reminder.ReminderManager;
import com.melvavik.demo.utils.DomainDateUtils;
import com.melvavik.future.core.ContentRecordPresenter;

import java.util.Date;

import su.calvarel.player.IContentRecord;

public class BaseEventPresenter extends ContentRecordPresenter<Event> {

    /**
     * The chevron, live and campus views are optional: a layout without these ids leaves them
     * null, so bindLive and the campus code check for null before touching them.
     */
    @Nullable
    @BindView(R.id.shevron)
    public ImageView mShevron;
    @BindView(R.id.time)
    public TextView mTime;


    @Nullable
    @BindView(R.id.live)
    public TextWithIcon mLive;
    @Nullable
    @BindView(R.id.campus)
    public TextWithIcon mCampus;

    public BaseEventPresenter(ModuleTheme theme, View itemView) {
        super(theme, itemView);
    }

    @Override
    public void applyTheme(ModuleTheme mTheme) {
        super.applyTheme(mTheme);

        // configureBackground is an empty hook here; the detail presenter overrides it to paint
        // the item background.
        configureBackground(mTheme);

        ThemeUtils.applyDrawablesTintColors(getTheme(), mShevron);
        ThemeUtils.applyTextMainColors(mTheme, mDescription, mTime);
        ThemeUtils.apply(mTheme, mLive, mCampus);
        // The reminder indicator reuses the inherited mPublished view, styled as a checkbox so
        // displayRemindStatus can set its checked state.
        mPublished.setStyle(mTheme, "checkbox");
    }

    @Override
    public void configureBackground(ModuleTheme mTheme) {

    }


    /**
     * Shows info about live status
     *
     * @param event Event to be displayed
     */
    public void bindLive(Event event) {
        if (mLive == null) return;
        // Online and live-streaming events get the same badge; any other event makes it INVISIBLE
        // rather than GONE, so the row keeps its space.
        if (event.realmGet$online()) {
            mLive.setIcon(R.drawable.ico_live_small);
            mLive.setVisibility(View.VISIBLE);
        } else if (event.realmGet$liveStreaming()) {
            mLive.setIcon(R.drawable.ico_live_small);
            mLive.setVisibility(View.VISIBLE);

        } else {
            mLive.setVisibility(View.INVISIBLE);
        }
    }

    public void displayRemindStatus(boolean isRemind) {
        if (isRemind) {
            mPublished.setIcon(R.drawable.ico_alarm_small);
            mPublished.setChecked(true);
        } else {
            mPublished.setIcon(R.drawable.ico_alarm_small_empty);
            mPublished.setChecked(false);
        }
    }

    @Override
    public String formatDate(Date date) {
        if (date != null) {
            return DomainDateUtils.formatFullDT_NoTime(date);
        } else {
            // Shown in place of a date when the record has none.
            return "No  Date Yet";
        }
    }

    public void onCampusMissing() {
        if (mCampus != null) {
            mCampus.setVisibility(View.GONE);
        }
    }

    public void onCancelled(boolean cancelled) {
        // Only the not-cancelled case acts, removing the title icon; bind sets the cancelled icon
        // itself before calling this.
        if (!cancelled) {
            mTitle.setIcon(null);
        }
    }

    public String wrapTime(Event record) {
        return DomainDateUtils.formatTime(record.realmGet$startDate());
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void bind(Event record) {
        super.bind(record);
        displayRemindStatus(ReminderManager.hasRemind("events", record.realmGet$id()));
        // With no campus, the onCampusMissing hook runs. Otherwise the height goes back to
        // WRAP_CONTENT, because the detail presenter's onCampusMissing collapses the view to zero
        // height and a later bind of an event with a campus must undo that.
        if (record.realmGet$campus() == null) {
            onCampusMissing();
        } else if (mCampus != null) {
            mCampus.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mCampus.requestLayout();
            mCampus.setText(record.realmGet$campus().realmGet$title());
        }
        // Clears any icon left from a previous record before the status and visit-type checks add
        // one.
        mTitle.setIcon(null);

        bindLive(record);

        bindLocation(record);

        if (TextUtils.isEmpty(record.getDescription()) && mDescription != null) {
            mDescription.setVisibility(View.GONE);
        }

        // Status 3 gets the cancel icon and error colors, and the ticket branch below is skipped
        // for it. For example, status 3 with visitType 3 ends with the cancel icon, not the ticket
        // icon.
        if (record.realmGet$status() == 3) {
            mTitle.setIcon(R.drawable.ico_cancel_small);
            mTitle.setDrawableTintList(ThemeUtils.makeFocusableAndSelectableColorStateList(getTheme().getErrorColor(), getTheme().getErrorColor()));
            mTitle.setTextColor(getTheme().getErrorColor());
            onCancelled(true);
        } else {
            onCancelled(false);
        }

        // For any other status, applyTheme restores the theme's title colors, undoing the error
        // color from an earlier record with status 3. visitType 3 also gets the ticket icon,
        // tinted with the accent color.
        if (record.realmGet$visitType() == 3 && record.realmGet$status() != 3) {
            mTitle.applyTheme(getTheme());
            mTitle.setIcon(R.drawable.ico_ticket_small);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mTitle.setDrawableTintList(ThemeUtils.makeFocusableAndSelectableColorStateList(getTheme().getAccentColor(), getTheme().getAccentColor()));
            }
        } else {
            if (record.realmGet$status() != 3)
                mTitle.applyTheme(getTheme());
        }

        TextUtils.isEmpty(record.getCoverURI(IContentRecord.COVER.SQUARE));
        // The time text is left as it was when startDate is null.
        if (record.realmGet$startDate() != null) {
            mTime.setText(wrapTime(record));
        }
    }

    public void bindLocation(Event record) {

    }

    @Override
    public CharSequence wrapDescription(Event record) {
        CharSequence desc = record.getDescription();

        // HTML in the description is parsed into styled text; a null or empty description yields
        // an empty string, never null.
        if (!TextUtils.isEmpty(desc)) {
            desc = Html.fromHtml(desc.toString());
        } else {
            desc = "";
        }
        return desc;
    }
}

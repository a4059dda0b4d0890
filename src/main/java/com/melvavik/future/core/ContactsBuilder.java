/*
 * Builds a contact card inside a LinearLayout through chained calls, each adding a row only when
 * its value is non-empty. Rows are ActionButtons made by label and given a background blended by
 * bg; address, phone, email and website rows also get a click handler that opens directions, a
 * call, an email or the browser. The first row made by label is preceded by a single contacts
 * header, tracked by mEmptyContacts, which prefix also clears. backgroundColor only affects rows
 * added after it.
 */
package com.melvavik.future.core;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.melvavik.core.models.common.Location;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.utils.FlavorUtils;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.kcm.R;
import com.melvavik.midrange.utils.DisplayUtility;
import com.melvavik.midrange.utils.Utils;
import com.melvavik.midrange.widgets.ActionButton;

public class ContactsBuilder {
    public ModuleTheme mTheme;
    public LinearLayout mLinearLayout;
    /**
     * True until a header or prefix has been added; label reads it to insert the contacts header
     * once.
     */
    public boolean mEmptyContacts = true;
    public int mBgColor = Color.WHITE;

    public ContactsBuilder(ModuleTheme theme, LinearLayout linearLayout) {
        mLinearLayout = linearLayout;
        mTheme = theme;
    }


    private String getString(@StringRes int resId) {
        return mLinearLayout.getResources().getString(resId);
    }

    public ContactsBuilder backgroundColor(int bgColor) {
        mBgColor = bgColor;
        return this;
    }

    public View bg(View v) {
        // Mixes the theme background with mBgColor at a 0.1 ratio, reading mBgColor when each row
        // is added.
        v.setBackgroundColor(ThemeUtils.blendColors(mTheme.getBackgroundColor(), mBgColor, 0.1f));
        return v;
    }
    public ContactsBuilder padding() {
        return this;
    }


    public ContactsBuilder prefix(String title) {
        // Clearing the flag means no contacts header is added after this custom heading.
        mEmptyContacts = false;
        TextView prefix = new TextView(mLinearLayout.getContext());
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int childCount = mLinearLayout.getChildCount();
        // Heading margins: 24dp above, 8dp below and on both sides, converted to pixels.
        lParams.topMargin = DisplayUtility.dp2px(mLinearLayout.getContext(), 24);
        lParams.bottomMargin = DisplayUtility.dp2px(mLinearLayout.getContext(), 8);
        lParams.leftMargin = DisplayUtility.dp2px(mLinearLayout.getContext(), 8);
        lParams.rightMargin = DisplayUtility.dp2px(mLinearLayout.getContext(), 8);
        mLinearLayout.addView(prefix, lParams);
        prefix.setTextColor(mTheme.getLinesColor());
        prefix.setText(title);
        prefix.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        return this;
    }

    // Contacts - Name
    public ContactsBuilder name(String name) {
        if (!TextUtils.isEmpty(name)) {
            // The name row gets no click handler, so it stays non-clickable as label leaves it.
            mLinearLayout.addView(bg(label(getString(R.string.prefix_name), name, R.drawable.pict_avatar_medium)));
        }
        return this;
    }

    // Contacts - Address
    public ContactsBuilder location(Location location) {
        // The row appears only when formatLocation yields text; the click passes both the Location
        // and that text.
        String address = Utils.formatLocation(location);
        final String finalAddress = address;
        if (!TextUtils.isEmpty(finalAddress)) {
            ActionButton ab = label(getString(R.string.prefix_address), finalAddress, R.drawable.ico_direction_small);
            if (!FlavorUtils.is("kcm")) {
                ab.applyTheme(mTheme);
            }
            mLinearLayout.addView(bg(onclick(ab,
                    view -> Utils.showDirection(mLinearLayout.getContext(), location, finalAddress))
            ));
        }
        return this;
    }

    // Contacts - Phone
    public ContactsBuilder phone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            mLinearLayout.addView(bg(onclick(label(getString(R.string.prefix_phone), phone, R.drawable.ico_call_16),
                    view -> Utils.openCall(mLinearLayout.getContext(), phone))));
        }
        return this;
    }

    // Contacts - Email
    public ContactsBuilder email(String email) {
        if (!TextUtils.isEmpty(email)) {
            mLinearLayout.addView(bg(onclick(label(getString(R.string.prefix_email), email, R.drawable.ico_email),
                    view -> Utils.openEmailTo(mLinearLayout.getContext(), email))));
        }
        return this;
    }

    // Contacts - Website
    public ContactsBuilder website(String url) {
        if (!TextUtils.isEmpty(url)) {
            mLinearLayout.addView(bg(onclick(label(getString(R.string.prefix_website), url, R.drawable.ico_website_small),
                    view -> Utils.openBrowser(mLinearLayout.getContext(), url))));
        }
        return this;
    }

    private ActionButton label(String prefix, String value, @DrawableRes int id) {
        // label runs before the caller's addView, so this header lands above the first row.
        if (mEmptyContacts) {
            ActionButton b = new ActionButton(mLinearLayout.getContext());
            mLinearLayout.addView(b);
            b.setText(R.string.contacts);
            b.setImageDrawable(null);
            mEmptyContacts = false;
        }

        ActionButton ab = new ActionButton(mLinearLayout.getContext());
        if (!FlavorUtils.is("kcm")) {
            ab.applyTheme(mTheme);
        }
        // A negative id writes "prefix: value" in the themed font with no icon; a drawable id
        // shows only the value beside the icon. Resource ids are positive, so every caller here
        // takes the second path.
        SpannableStringBuilder spannableStringBuilder = id < 0 ?
                new SpannableStringBuilder(ThemeUtils.spannedFont(ab.getContext(), mTheme, String.format("%s: %s", prefix, value))) :
                new SpannableStringBuilder(value);
        // e.g. prefix "Name" gives 4: chars 0 to 4 get the gray span, the rest the font color.
        int prefixLength = id < 0 ? prefix.length() : 0;
        ForegroundColorSpan blue = new ForegroundColorSpan(Color.parseColor("#bdbdbd"));
        // The kcm flavor uses white value text; others use the theme font color.
        ForegroundColorSpan black = new ForegroundColorSpan(FlavorUtils.is("kcm") ? Color.WHITE : mTheme.getFontColor());
        if (prefixLength > 0) {
            spannableStringBuilder.setSpan(blue, 0, prefixLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(black, prefixLength, spannableStringBuilder.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableStringBuilder.setSpan(black, 0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ab.setText(spannableStringBuilder);
        if (id > -1) {
            ab.setImageResource(id);
            ab.setImageTintList(mTheme.getLinesColor(), mTheme.getMainColor());
        } else {
            ab.setImageDrawable(null);
        }
        // Rows start non-clickable; onclick turns clicking back on for actionable rows.
        ab.setClickable(false);
        return ab;
    }

    private View onclick(View v, View.OnClickListener listener) {
        v.setClickable(true);
        v.setOnClickListener(listener);
        return v;
    }
}

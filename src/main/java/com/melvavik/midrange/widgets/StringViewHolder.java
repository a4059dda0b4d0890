package com.melvavik.midrange.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.utils.ThemeUtils;

/**
 * List row showing one string with a checked state. The text goes to the row itself when it is a
 * TextView (e.g. a CheckedTextView), otherwise to its first TextView; the checked state goes to
 * the first Checkable found the same way and is also shown as the row's selected state.
 */
public class StringViewHolder extends RecyclerView.ViewHolder {

    public ModuleTheme mTheme;
    public TextView mText;
    public Checkable mCheckable;
    public boolean mChecked = false;

    public StringViewHolder(ModuleTheme theme, View itemView) {
        super(itemView);
        mTheme = theme;
        mText = (TextView) find(itemView, TextView.class);
        mCheckable = (Checkable) find(itemView, Checkable.class);
        if (mCheckable instanceof View && mCheckable != itemView) {
            // Clicks go to the row, which owns the checked state.
            ((View) mCheckable).setClickable(false);
            ((View) mCheckable).setFocusable(false);
        }
        if (theme != null && mText != null) {
            ThemeUtils.applyTextMainColors(theme, mText);
        }
    }

    public static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public void bind(CharSequence text) {
        if (mText != null) mText.setText(text);
        setChecked(false);
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        if (mCheckable != null) mCheckable.setChecked(checked);
        itemView.setSelected(checked);
    }
}

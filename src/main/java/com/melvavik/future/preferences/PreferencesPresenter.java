/*
 * Turns a PreferenceGroup into rows of views appended directly to one container. The constructor
 * keeps the container and an inflater built from its context, and bind walks the group once, in
 * order. Each child is matched to a view holder by its type, the holder's view is added, and a
 * thin divider follows every child except the last. Each holder receives whatever theme mTheme
 * holds when bind runs, so applyTheme has to be called before bind for the new theme to reach the
 * rows.
 */
package com.melvavik.future.preferences;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.TwoStatePreference;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;

public class PreferencesPresenter {
    public static final String TAG = "PreferencesPresenter";

    /**
     * Theme passed to every view holder that bind creates; applyTheme replaces it.
     */
    public ModuleTheme mTheme;
    public ViewGroup mContainer;
    public LayoutInflater mInflater;

    public PreferencesPresenter(ModuleTheme theme, ViewGroup viewGroup){
        mContainer = viewGroup;
        applyTheme(theme);
        // The inflater uses the container's context, so inflated rows resolve resources and styles
        // against that context.
        mInflater = LayoutInflater.from(viewGroup.getContext());
    }

    public void applyTheme(ModuleTheme theme){
        mTheme = theme;
    }

    /**
     * Views are only appended and the container is never cleared here, so calling bind twice on
     * the same container adds every row a second time.
     */
    public void bind(PreferenceGroup preferenceGroup) {
        if (preferenceGroup.getPreferenceCount() > 0) {
            for (int i = 0; i < preferenceGroup.getPreferenceCount(); i++) {
                Preference p = preferenceGroup.getPreference(i);
                // The order of the checks matters: a BasePreference builds its own layout and
                // holder, and this branch wins even if the class also extends one of the platform
                // types tested below.
                if (p instanceof BasePreference) {
                    BasePreference preference = (BasePreference) p;
                    CustomPreferenceViewHolder viewHolder = preference.makeViewHolder(mInflater, mContainer, mTheme);
                    viewHolder.bind(p);
                    mContainer.addView(viewHolder.itemView);

                } else if(p instanceof TwoStatePreference){
                    TwoStatePreference snp = (TwoStatePreference)p;
                    // Any exception while building this row is caught and logged, so that
                    // preference is skipped and the remaining ones still render.
                    try {
                        CustomPreferenceViewHolder viewHolder = new CustomPreferenceViewHolder(mTheme, tryInflate(mInflater, snp, mContainer));
                        // The switch is created in code and set from isChecked at bind time, then
                        // placed inside the holder's widget frame.
                        SwitchCompat checkBox = new SwitchCompat(mContainer.getContext());
                        checkBox.setChecked(snp.isChecked());
                        viewHolder.mWidget.addView(checkBox);
                        viewHolder.bind(snp);
                        mContainer.addView(viewHolder.itemView);
                    } catch (Exception e) {
                        Log.e(TAG, "catch!");
                    }
                } else if(p instanceof ListPreference) {
                    final ListPreference lp = (ListPreference)p;
                    LayoutInflater inflater = mInflater;
                    CustomPreferenceViewHolder viewHolder = new CustomPreferenceViewHolder(mTheme,
                            inflater.inflate(p.getLayoutResource(),
                                    mContainer, false));
                    viewHolder.bind(p);
                    // A row click forwards to ListPreference.performClick, which is restricted
                    // library API; that is why the lint warning is suppressed.
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @SuppressLint("RestrictedApi")
                        @Override
                        public void onClick(View view) {
                            lp.performClick();
                        }
                    });
                    mContainer.addView(viewHolder.itemView);

                }else{
                    // Other preference types get no view; only their class is logged.
                    Log.d(TAG, "preference are instance of: "+p.getClass());
                }

                // Whether a divider is added depends only on the index, not on which branch ran.
                // With three preferences, dividers follow items 0 and 1.
                if(i < preferenceGroup.getPreferenceCount() -1 )
                    addDivider(mContainer);
            }
        }
    }

    private void addDivider(ViewGroup container){
        View dLine = new View(container.getContext());
        // The alpha is (int)(255 * 0.12) = (int)30.6 = 30, which gives a faint white line.
        dLine.setBackgroundColor(Color.argb((int)(255 * 0.12 ), 255,255,255));
        // The line fills the width and is 2 high. Layout params are in pixels, so the height and
        // the 8 margins do not scale with screen density.
        ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
        margins.leftMargin = 8;
        margins.rightMargin = 8;
        dLine.setLayoutParams(margins);
        container.addView(dLine);
    }

    /**
     * Logs the failure and rethrows it, leaving the caller's catch to skip the row.
     */
    private View tryInflate(LayoutInflater inflater, Preference p, ViewGroup container) {
        try {
            return inflater.inflate(p.getLayoutResource(),
                    container, false);
        } catch (IllegalStateException e) {
            Log.e(TAG, "illegal state"+e);
            throw e;
        }
    }
}

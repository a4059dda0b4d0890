/*
 * A row holder that opens and closes a nested list of child preferences under its title. Tapping
 * the title area or the row switches between doExpand and doCollapse, and the list view's
 * visibility serves as the open or closed state. A PreferencesPresenter renders the children once
 * into the cached vertical LinearLayout, using a copy of the theme with a brighter background.
 * Later expands reattach that cached layout. mCategory must be set before the first expand, and
 * binding a different preference collapses the row and clears the cache.
 */
package com.melvavik.future.preferences;

import android.graphics.LightingColorFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.demo.modules.menu.folding_square_menu.CustomAnimations;
import com.melvavik.kcm.R;

import java.util.Arrays;

public class CollapsedPreferenceViewHolder extends CustomPreferenceViewHolder {

    /**
     * Optional in the layout; when it is absent the holder behaves as a plain row and taps do
     * nothing.
     */
    @Nullable @BindView(R.id.list) public ViewGroup mList;
    @Nullable @BindView(R.id.collapseMark) public ImageView mMark;

    public ModuleTheme mTheme;

    public PreferenceCategory mCategory;
    public LayoutInflater mInflater;
    public PreferencesPresenter mPreferencesPresenter;
    public LinearLayout mCached;
    public ModuleTheme mChildTheme;

    public CollapsedPreferenceViewHolder(ModuleTheme theme, View item) {
        super(theme, item);
        // The title's parent is made clickable so the whole header toggles, not only the item
        // view.
        View mClickable = (View)mTitle.getParent();
        // The listener field already holds its value here, because field initializers run right
        // after super().
        mClickable.setOnClickListener(mCollapseExpandListener);
        item.setOnClickListener(mCollapseExpandListener);
        mClickable.setClickable(true);


        ButterKnife.bind(this, item);
        mTheme = theme;


        mInflater = LayoutInflater.from(item.getContext());
        mCached = new LinearLayout(item.getContext());
        mCached.setOrientation(LinearLayout.VERTICAL);

        // The presenter renders into mCached rather than mList, so the rendered children survive a
        // collapse.
        mPreferencesPresenter = new PreferencesPresenter(wrapTheme(theme), mCached);

        if(mList != null){
            // A click on the list's own background is caught and logged here instead of passing up
            // to the row.
            mList.setOnClickListener(view -> {
                Log.d(TAG, "missed click!");
            });
        }

        if(mMark != null){
            // A lighting filter that multiplies by the lines color and adds 0 tints the mark in
            // that color.
            mMark.setColorFilter(new LightingColorFilter(theme.getLinesColor(), 0));
        }
    }

    public void applyTheme(ModuleTheme theme) {
        mTheme = theme;
        mPreferencesPresenter.applyTheme(theme);
    }

    @Override
    public void bind(Preference pref){
        // A different preference means the cached children belong to the old one, so the row is
        // closed and the cache is emptied.
        if(mPreference != null && !pref.equals(mPreference)){
            if(mList != null){
                doCollapse();
            }
            mCached.removeAllViews();
        }
        mPreference = pref;

        // With a list view, only the title, icon and summary are set; the base bind, which adds
        // switches and click handlers, runs only for layouts without a list.
        if(mList != null){
            mTitle.setText(pref.getTitle());
            mIcon.setImageDrawable(pref.getIcon());
            mList.removeAllViews();
            updateTitles();
        }
        else {
            super.bind(pref);
        }
    }

    public boolean isExpanded(){
        // Visibility of the list is the only expand state, so this needs mList to be present.
        return mList.getVisibility() == View.VISIBLE;
    }

    public void doCollapse(){
        if(mMark != null && isMarkAnimationEnabled()){
            CustomAnimations.animateRotation(mMark, 90, 0);
        }
        // Detaches the cached layout from the list but keeps its children for the next expand.
        mList.removeAllViews();
        mList.setVisibility(View.GONE);
    }

    public void doExpand(){
        if(mMark != null && isMarkAnimationEnabled()){
            CustomAnimations.animateRotation(mMark, 0, 90);
        }


        // A filled cache is simply reattached; otherwise the category is rendered into it first.
        // With no category, the empty cache is still attached.
        if(mCached.getChildCount() > 0){
            mList.addView(mCached);
        }
        else{
            mList.setVisibility(View.VISIBLE);
            if(mCategory != null){
                mPreferencesPresenter.bind(mCategory);
            }
            mList.addView(mCached);
        }
        // Makes the list visible in both branches.
        mList.setVisibility(View.VISIBLE);
    }

    public ModuleTheme getTheme(){
        return mTheme;
    }

    public View.OnClickListener mCollapseExpandListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(mList == null){
                return;
            }
            if(!isExpanded()){
                doExpand();
            }
            else{
                doCollapse();
            }
            // Asks for a new layout so the row's height follows the shown or hidden list.
            itemView.requestLayout();
        }
    };

    /**
     * Subclasses return false to keep the mark still.
     */
    public boolean isMarkAnimationEnabled() {
        return true;
    }




    /**
     * The child theme is built once and reused, so later calls ignore from and return the first
     * result.
     */
    public ModuleTheme wrapTheme(ModuleTheme from){
        if(mChildTheme != null){
            return mChildTheme;
        }

        mChildTheme = new ModuleTheme(from);

        // Copies the first three channels, so the source theme keeps its own color.
        int[] rgbDarken = Arrays.copyOf(from.getSettingsBackgroundColorRgb(), 3);

        // brighten each channel by 20%.
        double darker = 1.2;
        // Compound assignment truncates back to int: 100 becomes 120 and 101 becomes 121, while
        // 214 becomes 256, which is above 255.
        rgbDarken[0] *= darker;
        rgbDarken[1] *= darker;
        rgbDarken[2] *= darker;

        mChildTheme.setSettingsBackgroundColor(rgbDarken);

        return mChildTheme;
    }

    public void bind(Preference pref, FragmentManager fm) {
        this.bind(pref);
    }
}

/*
 * A preference that gathers child preferences and shows them as a collapsible section. Children
 * are added with add, which skips null and returns this so calls can be chained. On each bind the
 * anonymous holder builds a new screen from the shared PreferenceManager, puts a category with
 * this row's title and icon into it, and moves the children into that category. It then hands the
 * category to CollapsedPreferenceViewHolder, which renders it on expand. If mExpanded is set
 * before binding, the section opens after the first layout; an optional click listener makes the
 * row a trigger and stops the mark rotation.
 */
package com.melvavik.future.preferences;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.kcm.R;

import java.util.ArrayList;
import java.util.List;

public class BaseGroupPreference extends BasePreference implements IPreference {

    /**
     * Read at bind time: true opens the section after layout and makes doCollapse return before
     * closing it.
     */
    public boolean mExpanded = false;
    /**
     * When set, it is called on every doCollapse, including a tap on an open row, and it turns off
     * the mark rotation.
     */
    public View.OnClickListener mOnClickListener = null;
    public List<Preference> mPreferences = new ArrayList<Preference>();
    /**
     * Used at bind time to create the screen that parents the category.
     */
    public PreferenceManager mPreferenceManager;

    public BaseGroupPreference(Context context, PreferenceManager preferenceManager) {
        super(context);
        setLayoutResource(R.layout.custom_preference_group_view);
        mPreferenceManager = preferenceManager;
    }

    public BaseGroupPreference(Context context, PreferenceManager preferenceManager, View.OnClickListener onClickListener) {
        super(context);
        setLayoutResource(R.layout.custom_preference_group_view);
        mPreferenceManager = preferenceManager;
        mOnClickListener = onClickListener;
    }

    private boolean isExpanded() {
        return mExpanded;
    }

    public BaseGroupPreference add(Preference preference){
        if(preference != null){
            this.mPreferences.add(preference);
        }
        return this;
    }

    public Iterable<? extends Preference> getPreferences() {
        return mPreferences;
    }

    @Override
    public CustomPreferenceViewHolder makeViewHolder(LayoutInflater mInflater, ViewGroup parent, ModuleTheme preferenceTheme) {

        View mView = mInflater.inflate(
                getLayoutResource(),
                parent,
                false);

        return new CollapsedPreferenceViewHolder(preferenceTheme, mView){

            @Override
            public void bind(Preference pref) {
                if(pref instanceof BaseGroupPreference){

                    // Copies the bound group's flag into this preference's mExpanded, the field
                    // that doCollapse checks later.
                    mExpanded = ((BaseGroupPreference)pref).isExpanded();

                    // A new screen and category are built on every bind; the category joins the
                    // screen before any child is added to it.
                    PreferenceGroup screen = mPreferenceManager.createPreferenceScreen(BaseGroupPreference.this.getContext());
                    PreferenceCategory category = new PreferenceCategory(itemView.getContext());
                    screen.addPreference(category);
                    category.setTitle(pref.getTitle());
                    category.setIcon(pref.getIcon());


                    if(((BaseGroupPreference)pref).mPreferences.size() > 0){
                        for(Preference preference: ((BaseGroupPreference)pref).mPreferences){
                            // Any exception from addPreference is logged and only that child is
                            // left out, so the remaining children are still added.
                            try{
                                category.addPreference(preference);
                            }
                            catch (Exception e){
                                Log.e("Preference[VH]", "err" + e);
                            }
                        }
                    }

                    // The category is stored before the base bind so that a later doExpand can
                    // render it through the presenter.
                    this.mCategory = category;
                    super.bind(pref);

                    if(mExpanded){
                        // Expanding waits for the first global layout, when the list has been
                        // measured; the listener then removes itself so it runs once.
                        itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                doExpand();
                                itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
                    }
                }
                // Reached for every preference, so rows that are not a BaseGroupPreference get the
                // plain collapsed-holder binding.
                super.bind(pref);
            }

            @Override
            public void doCollapse() {
                // The listener fires before the expanded check, so it runs even when mExpanded
                // keeps the section open.
                if(mOnClickListener != null){
                    mOnClickListener.onClick(itemView);
                }

                if(mExpanded){
                    return;
                }

                super.doCollapse();
            }

            @Override
            public boolean isMarkAnimationEnabled() {
                // The mark rotates only for rows that have no click listener.
                return mOnClickListener == null;
            }
        };
    }

    /**
     * Takes effect the next time the row is bound.
     */
    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }
}

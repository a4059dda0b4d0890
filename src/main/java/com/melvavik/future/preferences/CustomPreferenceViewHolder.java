/*
 * The base row holder, which draws one preference with the module theme and keeps the row and the
 * stored value in step. bind fills the icon, title and summary and chooses the behaviour by type.
 * A TwoStatePreference gets a themed switch that the whole row toggles, a ListPreference shows its
 * value as summary, and any other type forwards taps to BasePreference.onClick. On its first bind
 * the holder also listens to the manager's SharedPreferences, so outside changes to the key update
 * the switch or the summary. mSelfChange stops the switch listener and the preference listener
 * from feeding back into each other.
 */
package com.melvavik.future.preferences;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.LightingColorFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.R;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.utils.ThemeUtils;

public class CustomPreferenceViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener {

    public static final String TAG = "Preference[VH]";

    @BindView(R.id.icon) public ImageView mIcon;
    @BindView(R.id.title) public TextView mTitle;
    /**
     * Icon and title must exist in the layout, while the summary and widget frame may be missing
     * and stay null.
     */
    @BindView(com.melvavik.kcm.R.id.summary) @Nullable public TextView mSummary;
    @BindView(com.melvavik.kcm.R.id.widget) @Nullable public FrameLayout mWidget;

    public Preference mPreference;
    public ModuleTheme mTheme;

    /**
     * True while the holder sets the switch itself, so onCheckedChanged and
     * onSharedPreferenceChanged skip the echo.
     */
    public boolean mSelfChange = false;
    /**
     * Limits registration to one per holder across rebinds; it stays on the SharedPreferences of
     * the first bound preference.
     */
    public boolean mRegistered = false;

    public CustomPreferenceViewHolder(ModuleTheme theme, View item) {
        super(item);
        // Views are bound before theming, because the tint and typeface steps below use mTitle and
        // mIcon.
        ButterKnife.bind(this, item);

        item.setBackgroundColor(theme.getBackgroundColor());
        int sdkVersion = Build.VERSION.SDK_INT;
        // Goes through overridable wrap methods, so a subclass can change the title color and the
        // icon tint.
        mTitle.setTextColor(wrapTitleTextColor(theme));
        wrapIconColorFilter(theme, mIcon);

        mTheme = theme;
        ThemeUtils.applyTypeface(mTitle, mTheme);
    }

    public View makeWidget(Preference pref) {
        return null;
    }

    public void bind(Preference pref) {

        mPreference = pref;

        mIcon.setImageDrawable(pref.getIcon());
        mTitle.setText(mPreference.getTitle());

        if(pref instanceof TwoStatePreference){
            itemView.setClickable(true);
            // A new SwitchCompat is built on every bind and replaces any earlier one in the frame.
            SwitchCompat widget = new SwitchCompat(itemView.getContext());
            widget.setChecked(((TwoStatePreference)pref).isChecked());
            ThemeUtils.applyTheme(mTheme, widget);

            if(mWidget != null){
                mWidget.removeAllViews();
                // Without a widget frame the switch is never shown, but a row tap still toggles it
                // and writes the preference.
                mWidget.addView(widget, getWidgetLayoutParams());
            }

            // A row tap flips the switch, and the switch's change listener then updates the
            // preference.
            itemView.setOnClickListener(view -> widget.setChecked(!widget.isChecked()));
            widget.setOnCheckedChangeListener(this);
        }
        else if(mPreference instanceof ListPreference){
            // Uses the stored value rather than an entry label as the summary; a null value leaves
            // the summary empty, which hides the summary line.
            mPreference.setSummary(((ListPreference) mPreference).getValue());
        }
        else{
            itemView.setOnClickListener(this);
        }

        updateTitles();

        if(!mRegistered){
            mPreference.getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }
        mRegistered = true;
    }

    public FrameLayout.LayoutParams getWidgetLayoutParams(){
        FrameLayout.LayoutParams mSwitchLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mSwitchLayoutParams.gravity = Gravity.RIGHT|Gravity.CENTER_VERTICAL;

        return mSwitchLayoutParams;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if(mSelfChange){
            return;
        }

        // Copies the new switch state into the preference, then shows the matching on or off
        // summary.
        if(mPreference instanceof TwoStatePreference){
            ((TwoStatePreference) mPreference).setChecked(b);
        }

        updateTitlesOnChecked(b);
    }

    @Override
    public void onClick(View view) {
        Log.d(TAG, "on click!");
        // Only BasePreference rows have an onClick hook; other types only log the tap.
        if(mPreference instanceof BasePreference){
            ((BasePreference) mPreference).onClick(view);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if(mSelfChange){
            return;
        }

        // Only changes to this row's own key matter, and an empty or missing key never matches.
        if(mPreference != null && !TextUtils.isEmpty(mPreference.getKey()) && mPreference.getKey().equals(key)){

            if(mPreference instanceof ListPreference){
                String val = ((ListPreference) mPreference).getValue();
                mPreference.setSummary(val);
                updateTitles();
            }
            else if(mWidget != null && mWidget.getChildCount() > 0){
                View view1 = mWidget.getChildAt(0);
                if(view1 instanceof SwitchCompat){
                    // The flag is raised before the switch and the preference are set, so the
                    // change callbacks they trigger return at once.
                    mSelfChange = true;
                    // Reads from the SharedPreferences that fired, with false when the key is
                    // absent.
                    boolean val = sharedPreferences.getBoolean(key, false);
                    if(mPreference instanceof TwoStatePreference){
                        ((TwoStatePreference) mPreference).setChecked(val);
                    }

                    ((SwitchCompat) view1).setChecked(val);
                    updateTitlesOnChecked(val);
                    mSelfChange = false;
                }
                else{
                    updateTitles();
                }
            }
            else{
                updateTitles();
            }
        }
    }

    public void updateTitles(){
        // The summary is shown only when it has text and the view exists; otherwise the title is
        // stretched to 1.1 width and the summary view is hidden.
        if(!TextUtils.isEmpty(mPreference.getSummary()) && mSummary != null){
            if(mSummary != null){
                mSummary.setText(mPreference.getSummary());
                mSummary.setVisibility(View.VISIBLE);
            }
            mTitle.setTextScaleX(1);
        }
        else{
            mTitle.setTextScaleX((float) 1.1);
            if (mSummary != null) {
                mSummary.setVisibility(View.GONE);
            }
        }
    }

    public void updateTitlesOnChecked(boolean val) {
        // Nothing happens for other types, or when the layout has no summary view.
        if(mPreference instanceof TwoStatePreference){
            TwoStatePreference pref = (TwoStatePreference)mPreference;

            if(mSummary == null){
                return;
            }

            if(val){
                mSummary.setText(pref.getSummaryOn());
            }
            else{
                mSummary.setText(pref.getSummaryOff());
            }
        }
    }

    public void unbind() {

    }

    public void wrapIconColorFilter(ModuleTheme theme, ImageView icon) {
        // The lighting filter multiplies each pixel by the font color and adds 0, which tints the
        // icon that color.
        mIcon.setColorFilter(new LightingColorFilter(theme.getFontColor(), 0));
    }

    public ColorStateList wrapTitleTextColor(ModuleTheme theme) {
        // Builds the title's color state list from the theme's font color and lines color.
        return ThemeUtils.makeFocusableAndSelectableColorStateList(theme.getFontColor(), theme.getLinesColor());
    }
}

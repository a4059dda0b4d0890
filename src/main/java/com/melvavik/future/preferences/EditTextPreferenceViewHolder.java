/*
 * Row with a switch and a text field over a shared-preference string. Bind loads the stored value
 * and turns the switch on when that value is non-empty. Turning the switch on shows the field and
 * shrinks the title, and turning it off hides the field again. isBindMode stops bind's own
 * setChecked calls from running the show/hide logic, and a row click just flips the switch.
 */
package com.melvavik.future.preferences;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.preference.Preference;

import butterknife.BindView;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.kcm.R;

public class EditTextPreferenceViewHolder extends CustomPreferenceViewHolder {

    @BindView(R.id.edittext) public EditText mInput;
    @BindView(R.id.switcher) public SwitchCompat mSwitch;

    /**
     * True only while bind sets the switch, so onCheckedChanged ignores those changes.
     */
    public boolean isBindMode = false;

    public EditTextPreferenceViewHolder(ModuleTheme theme, View itemView) {
        super(theme, itemView);
        mSwitch.setOnCheckedChangeListener(this);
        // The field starts hidden and appears only when the user turns the switch on.
        mInput.setVisibility(View.GONE);

    }

    @Override
    public void bind(Preference item) {
        super.bind(item);
        isBindMode = true;
        // Reads the value under the preference key with an empty default, so a missing key counts
        // as empty.
        mInput.setText(item.getPreferenceManager().getSharedPreferences().getString(item.getKey(), ""));
        if (TextUtils.isEmpty(mInput.getText())) {
            mSwitch.setChecked(false);
            mInput.setHint("please, input something");
            isBindMode = false;
        }
        else {
            mSwitch.setChecked(true);
        }
        isBindMode = false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isBindMode) {
            return;
        }
        // isChecked decides which way the layout toggles.
        if (isChecked) {
            mInput.setVisibility(View.VISIBLE);
            mTitle.setScaleX(0.7f);
            mTitle.setScaleY(0.7f);
            mSummary.setVisibility(View.GONE);
            mInput.requestFocus();
            mInput.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Returning false leaves every key event unhandled, so the field processes
                    // keys as usual.
                    return false;
                }
            });

        }
        else {
            mTitle.setScaleX(1f);
            mTitle.setScaleY(1f);
            mSummary.setVisibility(View.VISIBLE);
            mInput.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Flipping the switch fires onCheckedChanged, which makes the layout change.
        mSwitch.setChecked(!mSwitch.isChecked());
    }
}

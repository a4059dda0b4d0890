/*
 * Popup of player options for one track: a download control, a sleep timer, narration speed and a
 * repeat switch, built as androidx preferences and drawn by a PreferencesPresenter into the bound
 * container. The constructor only creates the preference screen; onPopupCreated, which needs the
 * bound views, builds the fields and wires the close button. A sleep choice is only recorded in
 * mSnoozePeriod and mSnoozeChanged, and it reaches the app player only when Close is pressed;
 * dismissing the popup any other way does not apply it. On dismiss, the download row's view holder
 * is unbound.
 */
package com.melvavik.future.player;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import butterknife.BindView;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.future.dialogs.PopupDialog;
import com.melvavik.future.preferences.CustomPreferenceViewHolder;
import com.melvavik.future.preferences.DownloadingPreference;
import com.melvavik.future.preferences.NarrationSpeedPreference;
import com.melvavik.future.preferences.PreferencesPresenter;
import com.melvavik.future.preferences.SleepModePreference;
import com.melvavik.kcm.R;

import java.util.concurrent.TimeUnit;

import su.calvarel.player.ITrackRecord;

public class PlayerOptionsPopup extends PopupDialog {

    /**
     * Set by PlayerOptionsPopup_ViewBinding from the popup layout, as is mContainer.
     */
    @BindView(R.id.close)
    public Button mClose;

    @BindView(R.id.container)
    public LinearLayout mContainer;

    public PreferenceScreen            mPreferenceScreen;
    public ITrackRecord                mTrackRecord;
    public String                      mUri;

    /**
     * Filled when DownloadingPreference hands over its view holder; stays null until then, which
     * onDismiss checks.
     */
    public CustomPreferenceViewHolder  mDownloadViewHolder = null;
    /**
     * -1 means the timer is off; any other value is a period in seconds.
     */
    public int                         mSnoozePeriod = -1;
    public boolean                     mSnoozeChanged = false;

    @Override
    public int getLayoutId() {
        return R.layout.player_popup_dialog;
    }

    @SuppressLint("RestrictedApi")
    public PlayerOptionsPopup(ModuleTheme theme, ViewGroup parent, String uri, ITrackRecord trackRecord) {
        super(new ModuleTheme(theme), parent);

        getTheme().setSettingsBackgroundColor(theme.getBackgroundColorRgb());

        mUri = uri;
        mTrackRecord = trackRecord;

        PreferenceManager preferenceManager = new PreferenceManager(parent.getContext());
        // Root for the category built in buildPreferenceFields.
        mPreferenceScreen = preferenceManager.createPreferenceScreen(parent.getContext());
    }

    public int getSnoozePeriod() {
        // 15 × 60 = 900 seconds, used as the sleep preference's default value.
        return 15 * 60;
    }

    /**
     * Hook for subclasses, called with the new period after every sleep choice.
     */
    public void onSnoozeChanged(int period) {}

    private PreferenceGroup buildPreferenceFields() {
        PreferenceGroup preferenceGroup = new PreferenceCategory(mContainer.getContext());

        // The category is attached to the screen before children are added, so it has a preference
        // manager when they attach to it.
        mPreferenceScreen.addPreference(preferenceGroup);

        preferenceGroup.addPreference(new DownloadingPreference(mContainer.getContext(), mUri, mTrackRecord,
                holder -> mDownloadViewHolder = holder));

        SleepModePreference sleepModePreference = new SleepModePreference(mContainer.getContext());

        sleepModePreference.setDefaultValue(getSnoozePeriod());

        // Not persisted, so the sleep choice is not saved between popups.
        sleepModePreference.setPersistent(false);

        sleepModePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {

                // Index to seconds: 0 is off (-1), 1 gives 300, 2 gives 900, 3 gives 1800, 4 gives
                // 3600. Any other index keeps the previous period; a non-Integer value makes the
                // cast throw.
                switch ((Integer) newValue) {
                    case 0:
                        mSnoozePeriod = -1;
                        break;

                    case 1:
                        mSnoozePeriod = (int) TimeUnit.MINUTES.toSeconds(5);
                        break;

                    case 2:
                        mSnoozePeriod = (int) TimeUnit.MINUTES.toSeconds(15);
                        break;

                    case 3:
                        mSnoozePeriod = (int) TimeUnit.MINUTES.toSeconds(30);
                        break;

                    case 4:
                        mSnoozePeriod = (int) TimeUnit.MINUTES.toSeconds(60);
                        break;

                }

                // Any choice, off included, marks a change. The flag is never reset while the
                // popup lives.
                mSnoozeChanged = true;

                onSnoozeChanged(mSnoozePeriod);

                // Returning true lets the preference accept the new value.
                return true;
            }
        });

        preferenceGroup.addPreference(sleepModePreference);

        preferenceGroup.addPreference(new NarrationSpeedPreference(mContainer.getContext()));

        Preference preference = new SwitchPreferenceCompat(mContainer.getContext());
        // The repeat switch keeps its state under the key player_repeat.
        preference.setKey("player_repeat");
        preference.setTitle("Repeat");
        preferenceGroup.addPreference(preference);

        return preferenceGroup;
    }

    @Override
    public boolean onTouch(PopupWindow popup, View v, MotionEvent event) {
        return super.onTouch(popup, v, event);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();

        // The holder exists only if the download row was bound; unbinding detaches it when the
        // popup goes away.
        if (null != mDownloadViewHolder) {
            mDownloadViewHolder.unbind();
        }

    }

    @Override
    public void onPopupCreated(PopupWindow popup) {
        // Built here, not in the constructor, because the container must already be bound.
        PreferencesPresenter preferencesPresenter = new PreferencesPresenter(getTheme(), mContainer);

        preferencesPresenter.bind(buildPreferenceFields());

        mClose.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        // Without a sleep choice the timer is left untouched.
                        if (mSnoozeChanged) {
                            // The sleep timer choice is applied, then the popup closes: off stops
                            // the timer, any other choice starts it with its period.
                            if (-1 == mSnoozePeriod) {
                                MidrangeApp.from(mContainer.getContext()).getPlayer().stopSnoozeTimer();
                            } else {
                                // setSnoozePeriod returns the player, so the start call chains;
                                // choice 3, for example, starts a 1800-second timer.
                                MidrangeApp.from(mContainer.getContext()).getPlayer().setSnoozePeriod(mSnoozePeriod).startSnoozeTimer();
                            }
                        }

                        popup.dismiss();
                    }
                }
        );
    }

    private int convertSnoozePeriod(int period) {

        if (period > 3599) {
            return 4;
        } else if (period > 1799) {
            return 3;
        } else if (period > 899) {
            return 2;
        } else if (period > 299) {
            return 1;
        } else {
            return 0;
        }
    }
}

/*
 * Collapsible playback-speed setting. On bind the holder names the item, sets its key, then
 * listens to a radio group and sets the app player's speed to 0.75, 1.0 or 1.5 for the three
 * buttons. Expanding and collapsing just show and hide the list view.
 */
package com.melvavik.future.preferences;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.preference.Preference;

import butterknife.BindView;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.kcm.R;

import su.calvarel.player.TracksManager;

public class NarrationSpeedPreference extends BaseCollapsedPreference {

    public NarrationSpeedPreference(Context context) {
        super(context);
    }

    @Override
    public CustomPreferenceViewHolder makeViewHolder(LayoutInflater inflater, ViewGroup parent, ModuleTheme cfg) {
        return new ViewHolder(cfg, inflater.inflate(R.layout.preference_narration_speed, parent, false));
    }

    public static class ViewHolder extends CollapsedPreferenceViewHolder {

        @BindView(R.id.speed) public TextView mSpeed;
        @BindView(R.id.x075) public RadioButton m075;
        @BindView(R.id.x1) public RadioButton m1;
        @BindView(R.id.x15) public RadioButton m15;
        @BindView(R.id.speedGroup) public RadioGroup mGroup;

        public ViewHolder(ModuleTheme theme, View itemView) {
            super(theme, itemView);
        }

        @Override
        public void bind(Preference item) {
            // Title and key are written onto the preference item itself, so they apply to
            // whichever item is bound.
            item.setTitle(itemView.getContext().getString(R.string.narration_speed));
            item.setKey("player:speed");

            // Set again on each bind, replacing any listener from an earlier bind.
            mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The player is looked up from the application on every change instead of
                    // being held by the holder.
                    TracksManager player = MidrangeApp.from(group.getContext()).getPlayer();
                    // Ids other than the three speed buttons fall through with no speed change.
                    // For example, checking x075 sets the speed to 0.75f.
                    switch (checkedId) {
                        case R.id.x075:
                            player.setPlaybackSpeed(0.75f);
                            break;
                        case R.id.x1:
                            player.setPlaybackSpeed(1.0f);
                            break;
                        case R.id.x15:
                            player.setPlaybackSpeed(1.5f);
                            break;
                    }
                }
            });

        }

        @Override
        public void doExpand() {
            mList.setVisibility(View.VISIBLE);
        }


        @Override
        public void doCollapse() {
            mList.setVisibility(View.GONE);
        }
    }

}

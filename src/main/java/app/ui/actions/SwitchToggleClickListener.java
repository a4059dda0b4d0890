/*
 * Click listener that passes each click on to one SwitchCompat via performClick, toggling it as if
 * the switch itself were tapped.
 */
package app.ui.actions;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

public final class SwitchToggleClickListener implements View.OnClickListener {
    private final SwitchCompat toggle;

    @Override
    public void onClick(View view) {
        toggle.performClick();
    }

    public SwitchToggleClickListener(SwitchCompat toggle) {
        this.toggle = toggle;
    }
}

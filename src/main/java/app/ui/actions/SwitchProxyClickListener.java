/*
 * Forwards clicks from another view to a SwitchCompat through performClick, so the switch toggles
 * and runs its own click handling.
 */
package app.ui.actions;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

public final class SwitchProxyClickListener implements View.OnClickListener {
    private final SwitchCompat toggle;

    @Override
    public void onClick(View view) {
        toggle.performClick();
    }

    public SwitchProxyClickListener(SwitchCompat toggle) {
        this.toggle = toggle;
    }
}

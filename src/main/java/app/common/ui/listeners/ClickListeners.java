package app.common.ui.listeners;

import android.view.View;

public final class ClickListeners {
    private ClickListeners() {
    }

    /**
     * Consumes clicks and does nothing.
     */
    public static final View.OnClickListener EMPTY = view -> {
    };
}

/*
 * Click listener that runs its callback on each click; a RuntimeException from the callback is
 * swallowed, so onClick returns normally even when the action fails.
 */
package app.dialogs;

import android.view.View;

public final class SafeRunnableClickListener implements View.OnClickListener {
    private final Runnable callback;

    @Override
    public void onClick(View view) {
        if (callback != null) {
            try {
                callback.run();
            } catch (RuntimeException ignored) {
                // failures of the click action are ignored
            }
        }
    }

    public SafeRunnableClickListener(Runnable callback) {
        this.callback = callback;
    }
}

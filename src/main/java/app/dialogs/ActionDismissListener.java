/*
 * Dismiss listener that runs a stored callback when the dialog closes; a null callback turns
 * dismissal into a no-op.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class ActionDismissListener implements DialogInterface.OnDismissListener {
    private final Runnable callback;

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (callback != null) {
            callback.run();
        }
    }

    public ActionDismissListener(Runnable callback) {
        this.callback = callback;
    }
}

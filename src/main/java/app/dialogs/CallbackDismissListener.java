/*
 * Runs the Runnable given at construction each time the dialog is dismissed; with a null action
 * dismissal does nothing.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class CallbackDismissListener implements DialogInterface.OnDismissListener {
    private final Runnable action;

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (action != null) {
            action.run();
        }
    }

    public CallbackDismissListener(Runnable action) {
        this.action = action;
    }
}

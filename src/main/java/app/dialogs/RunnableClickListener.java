/*
 * Click listener forwarding each click to a Runnable; with a null Runnable clicks do nothing.
 */
package app.dialogs;

import android.view.View;

public class RunnableClickListener implements View.OnClickListener {
    private final Runnable action;

    @Override
    public void onClick(View view) {
        if (action != null) {
            action.run();
        }
    }

    public RunnableClickListener(Runnable action) {
        this.action = action;
    }
}

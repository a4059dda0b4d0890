package app.dialogs;

import android.view.View;

public class RunnableClickListener implements View.OnClickListener {
    private final Runnable action;

    /**
     * Skips null actions; unlike SafeRunnableClickListener, exceptions from the action propagate.
     */
    @Override
    public void onClick(View view) {
        Runnable a = action;
        if (a != null) {
            a.run();
        }
    }

    public RunnableClickListener(Runnable action) {
        this.action = action;
    }
}

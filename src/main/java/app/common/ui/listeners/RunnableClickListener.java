package app.common.ui.listeners;

/**
 * The same listener as app.dialogs.RunnableClickListener, under the name the UI code imports.
 */
public class RunnableClickListener extends app.dialogs.RunnableClickListener {
    public RunnableClickListener(Runnable action) {
        super(action);
    }
}

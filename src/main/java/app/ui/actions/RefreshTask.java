/*
 * Shared Runnable with a private constructor; calling run has no effect.
 */
package app.ui.actions;

public final class RefreshTask implements Runnable {
    public static final RefreshTask instance =
            new RefreshTask();

    private RefreshTask() {
    }

    @Override
    public void run() {
    }
}

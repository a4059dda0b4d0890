/*
 * Shared Runnable obtained through instance; run performs no work at all.
 */
package app.ui.actions;

public final class CleanupTask implements Runnable {
    public static final CleanupTask instance =
            new CleanupTask();

    private CleanupTask() {
    }

    @Override
    public void run() {
    }
}

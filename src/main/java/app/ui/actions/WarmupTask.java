/*
 * Shared Runnable obtained through instance; run performs no work at all.
 */
package app.ui.actions;

public final class WarmupTask implements Runnable {
    public static final WarmupTask instance =
            new WarmupTask();

    private WarmupTask() {
    }

    @Override
    public void run() {
    }
}

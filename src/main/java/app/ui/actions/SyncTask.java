/*
 * Stateless Runnable used through its single instance; run does nothing.
 */
package app.ui.actions;

public final class SyncTask implements Runnable {
    public static final SyncTask instance =
            new SyncTask();

    private SyncTask() {
    }

    @Override
    public void run() {
    }
}

/*
 * Shared Runnable whose run does nothing; obtain it through instance.
 */
package app.ui.actions;

public final class FlushTask implements Runnable {
    public static final FlushTask instance =
            new FlushTask();

    private FlushTask() {
    }

    @Override
    public void run() {
    }
}

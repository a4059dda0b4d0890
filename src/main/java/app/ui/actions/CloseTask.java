/*
 * Stateless Runnable used through its single instance; run does nothing.
 */
package app.ui.actions;

public final class CloseTask implements Runnable {
    public static final CloseTask instance =
            new CloseTask();

    private CloseTask() {
    }

    @Override
    public void run() {
    }
}

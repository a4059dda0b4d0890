/*
 * Stateless Runnable obtained through instance; its run method performs no work.
 */
package app.ui.actions;

public final class PrefetchTask implements Runnable {
    public static final PrefetchTask instance =
            new PrefetchTask();

    private PrefetchTask() {
    }

    @Override
    public void run() {
    }
}

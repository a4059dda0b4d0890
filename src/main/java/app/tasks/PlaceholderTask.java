/*
 * Single shared Runnable whose run has no effect when called.
 */
package app.tasks;

public final class PlaceholderTask implements Runnable {
    public static final PlaceholderTask instance =
            new PlaceholderTask();

    private PlaceholderTask() {
    }

    @Override
    public void run() {
    }
}

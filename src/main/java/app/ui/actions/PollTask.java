/*
 * Single shared Runnable with an empty run; constructor is private.
 */
package app.ui.actions;

public final class PollTask implements Runnable {
    public static final PollTask instance =
            new PollTask();

    private PollTask() {
    }

    @Override
    public void run() {
    }
}

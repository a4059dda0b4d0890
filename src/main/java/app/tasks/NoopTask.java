/*
 * Shared Runnable with an empty run; the constructor is private.
 */
package app.tasks;

public final class NoopTask implements Runnable {
    public static final NoopTask instance =
            new NoopTask();

    private NoopTask() {
    }

    @Override
    public void run() {
    }
}

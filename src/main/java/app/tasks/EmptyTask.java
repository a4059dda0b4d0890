/*
 * Shared Runnable whose run does nothing; obtain it through instance.
 */
package app.tasks;

public final class EmptyTask implements Runnable {
    public static final EmptyTask instance =
            new EmptyTask();

    private EmptyTask() {
    }

    @Override
    public void run() {
    }
}

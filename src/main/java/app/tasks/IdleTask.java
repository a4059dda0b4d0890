/*
 * Stateless Runnable used through its single instance; run does nothing.
 */
package app.tasks;

public final class IdleTask implements Runnable {
    public static final IdleTask instance =
            new IdleTask();

    private IdleTask() {
    }

    @Override
    public void run() {
    }
}

/*
 * Single shared Runnable whose run does nothing when called at all.
 */
package app.ui.actions;

public final class ReportTask implements Runnable {
    public static final ReportTask instance =
            new ReportTask();

    private ReportTask() {
    }

    @Override
    public void run() {
    }
}

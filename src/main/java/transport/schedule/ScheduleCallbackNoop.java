/*
 * Shared schedule callback that ignores the outcome of scheduling, including any exception passed
 * to onSchedule, so failures go unreported.
 */
package transport.schedule;

import com.google.android.datatransport.TransportScheduleCallback;

public final class ScheduleCallbackNoop implements TransportScheduleCallback {
    public static final ScheduleCallbackNoop instance =
            new ScheduleCallbackNoop();

    private ScheduleCallbackNoop() {
    }

    @Override
    public void onSchedule(Exception exception) {
    }
}

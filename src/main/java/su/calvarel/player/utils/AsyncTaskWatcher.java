/*
 * Receives a background task's progress counts and final result string, keyed by tag.
 */
package su.calvarel.player.utils;

public interface AsyncTaskWatcher<T> {
    public void onTaskComplete(String result, String tag);
    public void onProgressChanged(int current, int total, String tag);
}

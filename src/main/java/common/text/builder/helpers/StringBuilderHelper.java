/*
 * Starts a new StringBuilder that already holds the given text, ready for more appends.
 */
package common.text.builder.helpers;

public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder().append(start);
    }
}

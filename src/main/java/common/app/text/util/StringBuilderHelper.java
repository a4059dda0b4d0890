/*
 * Appends three strings in order to the caller's builder and returns that same builder for
 * chaining.
 */
package common.app.text.util;

public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    public static StringBuilder appendAll(StringBuilder builder, String a, String b, String c) {
        return builder.append(a).append(b).append(c);
    }
}

package common.app.helpers.strings;

public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    /**
     * Appends scope and suffix to the builder and returns the key, e.g. "sermons" + ".A" gives
     * "sermons.A".
     */
    public static String buildScopeKey(StringBuilder builder, String scope, String suffix) {
        return builder.append(scope).append(suffix).toString();
    }
}

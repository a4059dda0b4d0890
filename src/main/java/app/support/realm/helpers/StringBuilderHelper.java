package app.support.realm.helpers;

public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    /**
     * Starts a preference key with the given prefix; the caller appends the rest.
     */
    public static StringBuilder keyPrefix(String prefix) {
        return new StringBuilder().append(prefix);
    }
}

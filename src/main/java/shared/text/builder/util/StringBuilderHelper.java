package shared.text.builder.util;

public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    /**
     * Appends one selection clause and its separator, e.g. "_id=", "5", " OR ".
     */
    public static StringBuilder appendClause(StringBuilder selection, String column, String value, String separator) {
        return selection.append(column).append(value).append(separator);
    }
}

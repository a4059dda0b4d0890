package common.util.text.format;

public final class StringFormatHelper {
    private StringFormatHelper() {
    }

    /**
     * Appends the formatted method path to the builder holding the base url and returns the url,
     * e.g. "news/1.0/%d.json" with 7 gives base + "news/1.0/7.json".
     */
    public static String appendFormat(String format, Object[] args, StringBuilder builder) {
        return builder.append(String.format(format, args)).toString();
    }

    public static String appendFormatted(String format, Object[] args, StringBuilder builder) {
        return appendFormat(format, args, builder);
    }
}

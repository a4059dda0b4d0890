/*
 * Joins a prefix, an int and a suffix into one string; for example, concat("id=", 5, ";") gives
 * "id=5;".
 */
package shared.util.text.concat;

public final class StringConcatHelper {
    private StringConcatHelper() {
    }

    public static String concat(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }
}

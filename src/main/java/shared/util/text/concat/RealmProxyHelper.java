package shared.util.text.concat;

public final class RealmProxyHelper {
    private RealmProxyHelper() {
    }

    public static String concat(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }
}

package common.app.text.util;

public final class RealmProxyHelper {
    private RealmProxyHelper() {
    }

    public static StringBuilder appendAll(StringBuilder builder, String a, String b, String c) {
        return builder.append(a).append(b).append(c);
    }
}

package common.text.builder.helpers;

public final class RealmProxyHelper {
    private RealmProxyHelper() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder().append(start);
    }
}

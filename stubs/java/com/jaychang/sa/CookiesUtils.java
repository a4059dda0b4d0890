// Stand-in for jaychang SimpleAuth (com.jaychang.sa; the pieces not in the tree), a sign-in service not served by any registry here.
package com.jaychang.sa;

import android.content.Context;
import android.webkit.CookieManager;

public final class CookiesUtils {
    private CookiesUtils() {
    }

    /** Drops the web sign-in sessions kept as cookies. */
    public static void clearCookies(Context context) {
        CookieManager cookies = CookieManager.getInstance();
        cookies.removeAllCookies(null);
        cookies.flush();
    }
}

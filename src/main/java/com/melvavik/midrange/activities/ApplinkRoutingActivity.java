/*
 * Entry point for app links, plus a static table mapping push alert keys to routers. onCreate
 * forwards to LauncherActivityOld depending on the link's "from" parameter and finishes itself on
 * both paths. routePushMessage hands a push message's alert to the router registered for its key.
 */
package com.melvavik.midrange.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.melvavik.future.APS;
import com.melvavik.future.Alert;
import com.melvavik.future.PushMessage;

import java.util.HashMap;

public class ApplinkRoutingActivity extends AppCompatActivity {

    public abstract static class Router {
        /**
         * The private constructor means only classes nested in ApplinkRoutingActivity, such as the
         * anonymous entries below, can extend Router.
         */
        private Router() {
        }

        public void route(Alert alert) {
            Object[] args = alert.args;
        }
    }

    /**
     * Keys are alert keys. Each entry currently inherits the base route.
     */
    public static HashMap<String,Router> sRouteMap = new HashMap<>();
    static {
        sRouteMap.put("showLatestEvents",     new Router() { });
        sRouteMap.put("showLatestNews",       new Router() { });
        sRouteMap.put("showLatestDevotionals",new Router() { });
        sRouteMap.put("showPrayers",          new Router() { });
        sRouteMap.put("showRequest",          new Router() { });
        sRouteMap.put("showReport",           new Router() { });
    }

    public static void routePushMessage(@NonNull PushMessage pmessage) {
        APS aps = pmessage.aps;
        if (aps != null && aps.alert != null) {
            // Alerts for which isString() is true are skipped, and a key with no entry is ignored.
            if ( !pmessage.aps.alert.isString() && sRouteMap.containsKey(pmessage.aps.alert.key)) {
                sRouteMap.get(pmessage.aps.alert.key).route(pmessage.aps.alert);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opening LauncherActivityOld is the default; only from=settings suppresses it, and any other
        // or missing value keeps it.
        boolean callDefault = true;
        if (getIntent().getData()!=null) {
            String source = getIntent().getData().getQueryParameter("from");

            if (!TextUtils.isEmpty(source)) {
                // "thank" keeps the default, the same as any unrecognised value.
                if ("thank".equals(source))
                    callDefault = true;
                else if ("settings".equals(source))
                    callDefault = false;
            }
        }

        if (!callDefault) {
            // Finishing before setContentView closes this activity without showing a screen.
            finish();
            return;
        }

        // FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing LauncherActivityOld in the task
        // instead of stacking a new one on top.
        startActivity(new Intent(this,LauncherActivityOld.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}

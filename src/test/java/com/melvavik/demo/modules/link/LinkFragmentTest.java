/*
 * Opens the Website section, checks the WebView's first load, then calls its WebViewClient
 * directly with tel, mailto, geo and https URLs. installApp registers a fake handler in the shadow
 * PackageManager for dial and mail intents only, so the test can tell what happens when a URL has
 * a handler and when it has none. Each of these URLs is consumed by the client: tel and mailto
 * start their app, geo with no handler starts nothing and leaves the WebView where it was, and
 * https loads in the same WebView.
 */
package com.melvavik.demo.modules.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvavik.demo.AppTestCase;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.Screens;
import com.melvavik.midrange.activities.LauncherActivityOld;

import org.junit.Test;

/** A link item shows its page in the app's WebView; phone, mail and map links go to their apps. */
public class LinkFragmentTest extends AppTestCase {

    @Test
    public void linkItemLoadsItsPageAndHandsPhoneMailAndMapLinksToTheirApps() {
        LauncherActivityOld a = Screens.open("Website");
        LinkFragment link = (LinkFragment) Screens.section(a);
        WebView web = link.getView().findViewById(R.id.webView);
        assertEquals("https://www.church.example/", shadowOf(web).getLastLoadedUrl());
        // The progress view is visible once the first page has been requested.
        assertEquals(View.VISIBLE, link.getView().findViewById(R.id.progressView).getVisibility());

        // the phone has a dialer and a mail app, no maps app
        installApp(a, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:555-0100")));
        installApp(a, new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:office@church.example")));
        WebViewClient client = shadowOf(web).getWebViewClient();

        // True means the client handled the URL itself; the started intent carries the same tel
        // data.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:555-0100"));
        assertEquals("tel:555-0100", shadowOf(a).getNextStartedActivity().getDataString());
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:office@church.example"));
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:office@church.example", mail.getDataString());
        // No handler is registered for geo, so the URL is consumed, no activity starts and the
        // last loaded page is still the home page.
        assertTrue(client.shouldOverrideUrlLoading(web, "geo:0,0?q=Grace+Community+Church"));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("https://www.church.example/", shadowOf(web).getLastLoadedUrl());

        // other links load in the WebView
        assertTrue(client.shouldOverrideUrlLoading(web, "https://www.church.example/visit"));
        // An ordinary https link is also consumed, but loaded into the same WebView instead of
        // handed out.
        assertEquals("https://www.church.example/visit", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Makes a fake app answer the given intent once CATEGORY_BROWSABLE is added; addCategory
     * changes and returns that same Intent.
     */
    private static void installApp(LauncherActivityOld a, Intent handled) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        // The package name comes from the scheme, for example "app.tel" or "app.mailto".
        app.activityInfo.packageName = "app." + handled.getScheme();
        app.activityInfo.name = "App";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(handled.addCategory(Intent.CATEGORY_BROWSABLE), app);
    }
}

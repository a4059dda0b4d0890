/*
 * Tests the app's start against the stub backend. Each test takes the running app from app() and
 * uses waitUntil to poll until the settings manager reports loaded and mAccessTokenValidated is
 * set. It then compares app state with what StubBackend recorded: its request log, the tokens it
 * issued and the devices it stored. Validation is run again by clearing mAccessTokenValidated and
 * calling onSettingsReady. The request log size is read before each step, so only requests made
 * after it are counted. settle waits until the log stops growing, and servedMenuSize reads the
 * menu length from the /backend/settings.json resource.
 */
package com.melvavik.demo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.melvavik.core.models.configuration.settings.Settings;
import com.melvavik.demo.AppTestCase;

import org.junit.Test;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import backend.StubBackend;

/** The app boots against the backend, takes its settings and menu, and registers the device. */
public class BootTest extends AppTestCase {

    @Test
    public void bootDownloadsSettingsAndRegistersTheDevice() throws Exception {
        MidrangeApp app = app();
        // Both flags are needed: settings can be loaded before the device token has been
        // validated, so waiting on isLoaded alone could read the token too early.
        waitUntil("settings and device token", () -> app.mSettingsManager.isLoaded() && app.mAccessTokenValidated);

        // the backend's menu, not the bundled one (3 items)
        assertEquals(servedMenuSize(), app.getMenu().getItems().size());
        assertEquals("newsfeed", app.getMenu().getItems().get(0).getName());
        // The token the app holds must be one the stub issued, so it came from a registration with
        // this backend.
        assertTrue(StubBackend.issuedTokens().contains(app.getDeviceToken()));
        // The stub stores what the device sent under its token; the app_version it reported must
        // be "2.2.1".
        assertEquals("2.2.1", StubBackend.device(app.getDeviceToken()).get("app_version"));
    }

    @Test
    public void storedTokenIsCheckedAndReplacedWhenRefused() {
        MidrangeApp app = app();
        waitUntil("boot", () -> app.mSettingsManager.isLoaded() && app.mAccessTokenValidated);
        // Boot registers and validates more than once, so the test waits for quiet first; a boot
        // request landing after seen is read would otherwise be counted as a check made by this
        // step.
        settle();
        String issued = app.getDeviceToken();
        // The number of issued tokens is kept so the assertion below can show that keeping the
        // token did not cause a new registration.
        int tokens = StubBackend.issuedTokens().size();

        // an accepted token is checked against the backend and kept
        int seen = StubBackend.requests().size();
        // Clearing the flag and calling onSettingsReady again restarts validation with the current
        // settings, and it gives the wait below a flag that only the new validation can set.
        app.mAccessTokenValidated = false;
        app.onSettingsReady(app.generalSettings().getSettings());
        // Exactly one live-stream request made with the issued token after seen shows the kept
        // token was checked once against the backend.
        waitUntil("validation", () -> app.mAccessTokenValidated && liveChecks(seen, issued) == 1);
        assertEquals(issued, app.getDeviceToken());
        assertEquals(tokens, StubBackend.issuedTokens().size());

        // a token the backend never issued is refused, and the device registers again
        settle();
        int seen2 = StubBackend.requests().size();
        app.setDeviceToken("not-issued-here");
        app.mAccessTokenValidated = false;
        app.onSettingsReady(app.generalSettings().getSettings());
        waitUntil("re-registration", () -> app.mAccessTokenValidated && !"not-issued-here".equals(app.getDeviceToken()));
        // The refused token was still sent once for checking before it was replaced.
        assertEquals(1, liveChecks(seen2, "not-issued-here"));
        assertTrue(StubBackend.issuedTokens().contains(app.getDeviceToken()));
        // The refusal is handled by registering again, not by marking the start as failed.
        assertFalse(app.mInitializationError);
    }

    @Test
    public void aSubscriberGetsTheCurrentSettings() {
        MidrangeApp app = app();
        waitUntil("settings", () -> app.mSettingsManager.isLoaded());
        Settings current = app.generalSettings().getSettings();
        // test() subscribes a TestObserver, and assertValue requires exactly one value, equal to
        // current.
        app.settings().test().assertValue(current);
        // the first settings() call of a process makes the subject itself
        app.mObservableSettings = null;
        // With the field cleared, settings() must build the subject again and still give a new
        // subscriber the current settings.
        app.settings().test().assertValue(current);
    }

    /**
     * Scans only the log entries from index from to the end (from 12 with 15 entries looks at 12,
     * 13 and 14). It counts those whose path ends with the live stream path and whose
     * X-Custom-Auth header is this token.
     */
    private static long liveChecks(int from, String token) {
        List<Map<String, String>> requests = StubBackend.requests();
        return requests.subList(from, requests.size()).stream()
                .filter(r -> r.get("path").endsWith("live/stream/1.0/.json") && token.equals(r.get("X-Custom-Auth")))
                .count();
    }

    /** Lets the boot's own requests (the app registers and validates more than once) finish. */
    private static void settle() {
        // One-element arrays let the polled lambda carry counts from one poll to the next, since
        // captured locals must be effectively final.
        int[] last = {-1};
        int[] stable = {0};
        waitUntil("quiet backend", () -> {
            int n = StubBackend.requests().size();
            // stable counts consecutive polls that saw the same log size; any growth resets it to
            // 0, and the first poll never matches because last starts at -1.
            stable[0] = n == last[0] ? stable[0] + 1 : 0;
            last[0] = n;
            return stable[0] >= 20;
        });
    }

    private static int servedMenuSize() throws Exception {
        try (JsonReader reader = new JsonReader(new InputStreamReader(
                BootTest.class.getResourceAsStream("/backend/settings.json"), StandardCharsets.UTF_8))) {
            // Lenient mode lets the reader accept JSON that the strict parser refuses, such as
            // comments.
            reader.setLenient(true);
            return new JsonParser().parse(reader).getAsJsonObject()
                    .getAsJsonObject("menu").getAsJsonArray("items").size();
        }
    }
}

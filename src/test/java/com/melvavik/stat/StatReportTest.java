/*
 * Opens the Devotionals section, clicks a devotion by its title and checks the first event the
 * stub backend stored under stat.events: an open event for module devotional, id 3 and the app's
 * device token.
 */
package com.melvavik.stat;

import static com.melvavik.demo.modules.Screens.texts;
import static org.junit.Assert.assertEquals;

import com.melvavik.demo.AppTestCase;
import com.melvavik.demo.modules.Screens;
import com.melvavik.midrange.activities.LauncherActivityOld;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import backend.StubBackend;

/** The content the user opens is reported to the backend, as the settings' reporting config says. */
public class StatReportTest extends AppTestCase {

    @Test
    public void openingADevotionIsReportedToTheBackend() {
        LauncherActivityOld a = Screens.open("Devotionals");
        waitUntil("the devotions", () -> texts(Screens.section(a).getView()).contains("Light in the Darkness"));
        Screens.click(Screens.section(a).getView(), "Light in the Darkness");

        // The stored value is null until a report arrives, so events is null-checked first.
        waitUntil("the report", () -> events() != null && !events().isEmpty());
        Map<String, String> event = events().get(0);
        assertEquals("open", event.get("event"));
        assertEquals("devotional", event.get("module"));
        assertEquals("3", event.get("id"));
        assertEquals(app().getDeviceToken(), event.get("device_token"));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> events() {
        // The store is untyped, so the list is cast; it holds whatever the backend stub put there.
        return (List<Map<String, String>>) StubBackend.store().get("stat.events");
    }
}

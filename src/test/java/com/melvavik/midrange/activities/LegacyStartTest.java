package com.melvavik.midrange.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melvavik.demo.AppTestCase;

import org.junit.Test;

import java.util.Map;

import backend.StubBackend;

/** The launcher's legacy calls: multi-campus and the menu fetch when the settings' menu is empty. */
public class LegacyStartTest extends AppTestCase {

    @Test
    public void multiCampusStartLoadsTheCampusesIntoTheApp() {
        waitUntil("boot", () -> app().mSettingsManager.isLoaded() && app().mAccessTokenValidated);
        app().generalSettings().multiCampus = true;
        LauncherActivityOldTest.launch();

        assertEquals(3, app().getKnownCampuses().size());
        // the backend marks Northside as the default campus
        assertEquals("Northside", app().getDefaultCampus());
        assertEquals("Lakeview", app().getCampusById(13));
        assertEquals(11, app().getCampusId("Downtown"));
        // a token the backend issued (the boot may register the device twice, the later token wins)
        String query = requested("/iphone.php/church/campuses").get("query");
        assertTrue(StubBackend.issuedTokens().stream().anyMatch(t -> query.contains("device_token=" + t)));
    }

    @Test
    public void anEmptyMenuIsFetchedThroughTheLegacyLayerAndShown() {
        waitUntil("boot", () -> app().mSettingsManager.isLoaded() && app().mAccessTokenValidated);
        app().getMenu().getItems().clear();
        LauncherActivityOld a = LauncherActivityOldTest.launch();

        assertTrue(requested("/iphone.php/application/legacy/mobile/1.0/settings/mobile_app.json").get("query").contains("CID=1"));
        // the slide menu lists the fetched items, the backend's first one on top
        assertEquals("Home", LauncherActivityOldTest.menu(a).mMenuAdapter.getItems().get(0).getTitle());
    }

    private static Map<String, String> requested(String path) {
        for (Map<String, String> r : StubBackend.requests()) {
            if (path.equals(r.get("path"))) return r;
        }
        throw new AssertionError("no request to " + path);
    }
}

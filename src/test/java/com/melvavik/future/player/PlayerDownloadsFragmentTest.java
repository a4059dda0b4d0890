package com.melvavik.future.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import com.melvavik.core.models.sermons.DownloadRecord;
import com.melvavik.demo.AppTestCase;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.Screens;
import com.melvavik.future.sermons.SermonsMainFragment;
import com.melvavik.future.sermons.SermonsTest;
import com.melvavik.midrange.activities.LauncherActivityOld;
import com.melvavik.midrange.activities.LauncherActivityOldTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.StubBackend;

import io.realm.Realm;

/** J09: a sermon downloaded from its popup is stored in app storage, listed in the downloads tab and removed from the settings tab. */
public class PlayerDownloadsFragmentTest extends AppTestCase {

    @Test
    public void aDownloadedSermonIsStoredListedAndRemoved() {
        LauncherActivityOld a = LauncherActivityOldTest.launch();
        // a sermon with a video opens a popup offering listen, watch and download
        SermonsTest.tapSermon(a, "Doers of the Word");
        Screens.tap(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.download));
        waitUntil("the download", () -> record() != null && record().realmGet$downloadedSize() == 4096);
        // all of the audio's bytes, in the app's downloads folder
        assertEquals(4096, new File(app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), record().realmGet$fileName()).length());
        assertTrue(StubBackend.requests().stream().anyMatch(r -> r.get("path").equals("/media/sermons/12.mp3")));
        assertEquals(List.of("Doers of the Word"), downloads(a));

        SermonsMainFragment main = (SermonsMainFragment) Screens.section(a);
        main.mTabHost.setCurrentTab(4);
        waitUntil("the settings tab", () -> Screens.find(main, PlayerSettingsFragment.class) != null);
        Screens.click(Screens.find(main, PlayerSettingsFragment.class).getView(), "Remove all downloaded content");
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.ok), "OK");
        assertEquals(List.of(), downloads(a));
    }

    static DownloadRecord record() {
        return Realm.getDefaultInstance().where(DownloadRecord.class).findFirst();
    }

    /** The titles listed in the downloads tab. */
    static List<String> downloads(LauncherActivityOld a) {
        SermonsMainFragment main = (SermonsMainFragment) Screens.section(a);
        main.mTabHost.setCurrentTab(3);
        waitUntil("the downloads tab", () -> Screens.find(main, PlayerDownloadsFragment.class) != null);
        List<String> titles = new ArrayList<>();
        for (Object t : Screens.find(main, PlayerDownloadsFragment.class).getAdapter().getItems()) titles.add(((su.calvarel.player.ITrackRecord) t).getTitle());
        return titles;
    }
}

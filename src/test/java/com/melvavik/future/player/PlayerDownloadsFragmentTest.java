package com.melvavik.future.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.melvavik.core.models.sermons.DownloadRecord;
import com.melvavik.demo.AppTestCase;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.Screens;
import com.melvavik.future.newsfeed.SermonsSermonsHorizontalFragment;
import com.melvavik.future.newsfeed.VideoViewHolder;
import com.melvavik.future.sermons.SermonsMainFragment;
import com.melvavik.future.sermons.SermonsTest;
import com.melvavik.midrange.activities.LauncherActivityOld;
import com.melvavik.midrange.activities.LauncherActivityOldTest;
import com.melvavik.midrange.utils.DownloadingButtonController;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import backend.StubBackend;

import io.realm.Realm;

/**
 * A sermon downloaded from its popup is stored in app storage, listed in the downloads tab and removed from its
 * newsfeed card; a running download pauses and resumes, and the settings tab removes all downloads.
 */
public class PlayerDownloadsFragmentTest extends AppTestCase {

    @Test
    public void aDownloadedSermonIsStoredListedAndRemovedFromItsCard() {
        LauncherActivityOld a = LauncherActivityOldTest.launch();
        // the popup of a series offers its newest sermon for download
        View download = SermonsTest.tapSeries(a, "Faith That Works").findViewById(R.id.download);
        Screens.tap(download);
        waitUntil("the download", () -> record() != null && record().realmGet$downloadedSize() == 4096);
        Screens.tap(download);
        assertEquals("Already downloaded", ShadowToast.getTextOfLatestToast());
        // all of the audio's bytes, in the app's downloads folder
        File file = file();
        assertEquals(4096, file.length());
        assertTrue(StubBackend.requests().stream().anyMatch(r -> r.get("path").equals("/media/sermons/12.mp3")));
        assertEquals(List.of("Doers of the Word"), downloads(a));

        // the sermon's card on the start screen shows it downloaded; a tap there removes it
        LauncherActivityOld home = LauncherActivityOldTest.launch();
        // the list applies at most one update a second and holds a later one back for half a second
        waitUntil("the sermon's card", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return card(home) != null;
        });
        VideoViewHolder card = card(home);
        assertEquals(DownloadingButtonController.ButtonState.FINISHED, card.mDownloadingButtonController.mCurrentState);
        Screens.tap(card.mDownloadingIcon);
        assertEquals(DownloadingButtonController.ButtonState.NONE, card.mDownloadingButtonController.mCurrentState);
        assertFalse(file.exists());
        assertEquals(List.of(), downloads(a));
    }

    @Test
    public void aRunningDownloadPausesAndResumesThenAllAreRemoved() {
        // the network stalls half way through each media file until the hold is let go
        CountDownLatch hold = new CountDownLatch(1);
        StubBackend.store().put("sermons.media.hold", hold);
        LauncherActivityOld a = LauncherActivityOldTest.launch();
        // a sermon with a video opens a popup offering listen, watch and download
        SermonsTest.tapSermon(a, "Doers of the Word");
        View download = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.download);
        Screens.tap(download);
        waitUntil("half the file", () -> record() != null && record().realmGet$downloadedSize() == 2048);
        Screens.tap(download);
        hold.countDown();
        waitUntil("the pause", () -> record().realmGet$downloadPaused());
        assertEquals(2048, file().length());

        // resumed, the transfer starts over and ends with the whole file; the paused part is gone
        Screens.tap(download);
        waitUntil("the download", () -> record().realmGet$downloadedSize() == 4096 && !record().realmGet$downloadPaused());
        assertEquals(4096, file().length());
        assertEquals(Set.of(".nomedia", file().getName()), Set.of(file().getParentFile().list()));
        assertEquals(List.of("Doers of the Word"), downloads(a));

        SermonsMainFragment main = (SermonsMainFragment) Screens.section(a);
        main.mTabHost.setCurrentTab(4);
        waitUntil("the settings tab", () -> Screens.find(main, PlayerSettingsFragment.class) != null);
        Screens.click(Screens.find(main, PlayerSettingsFragment.class).getView(), "Remove all downloaded content");
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.ok), "OK");
        assertEquals(List.of(), downloads(a));
    }

    @Test
    public void aFinishedDownloadNoLongerCountsAsDownloading() {
        LauncherActivityOld a = LauncherActivityOldTest.launch();
        Screens.tap(SermonsTest.tapSeries(a, "Faith That Works").findViewById(R.id.download));
        // the last chunk's progress comes before the finish report; then the sermon is no longer downloading
        waitUntil("the finished download", () -> record() != null && record().realmGet$downloadedSize() == 4096
                && !app().mTracksStore.isDownloading(record().getAudioURI()));
    }

    /** The first sermon card of the start screen, or null before the cards show the first page the list asks the backend for. */
    static VideoViewHolder card(LauncherActivityOld home) {
        SermonsSermonsHorizontalFragment cards = Screens.find(Screens.section(home), SermonsSermonsHorizontalFragment.class);
        return cards == null || cards.mPageLoaded == 0 ? null : (VideoViewHolder) SermonsTest.layout(cards.mRecyclerViewPresenter.mRecyclerView).findViewHolderForAdapterPosition(0);
    }

    static File file() {
        return new File(app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), record().realmGet$fileName());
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

/*
 * Drives the audio player and the video screen under Robolectric. Each test either opens a sermon
 * from the Sermons list through openPlayer or builds VideoActivity directly, then advances the
 * main looper and polls with waitUntil until the TracksManager from app().getPlayer() reaches the
 * state under test. The listening report is checked in three places that must agree: the path
 * StubBackend recorded (read back by played), the Sermon row in Realm, and the stub's
 * "sermons.played" map. openPlayer is also used by the favourites test.
 */
package com.melvavik.future.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.view.View;

import com.melvavik.core.modules.sermons.Sermon;
import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.demo.AppTestCase;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.Screens;
import com.melvavik.demo.player.VideoActivity;
import com.melvavik.future.sermons.SermonsTest;
import com.melvavik.midrange.activities.LauncherActivityOld;
import com.melvavik.midrange.activities.LauncherActivityOldTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.StubBackend;

import io.realm.Realm;
import su.calvarel.player.TracksManager;

/**
 * A sermon tapped in the list plays in the player; the seconds listened are reported and stored; the player's
 * Listen, Watch, Share and Download buttons act.
 */
public class PlayerPlayerFragmentTest extends AppTestCase {

    @Test
    public void playingASermonReportsTheListenedSecondsAndStoresThem() {
        // openPlayer launches a new activity, taps the sermon and returns only once the player is
        // the shown section.
        PlayerPlayerFragment player = openPlayer("Taming the Tongue");
        assertTrue(Screens.texts(player.getView()).contains("Taming the Tongue"));

        // the player starts the sermon as it opens
        TracksManager tracks = app().getPlayer();
        // Playback starts asynchronously after the player opens, so the test polls instead of
        // asserting at once.
        waitUntil("playing", tracks::isPlaying);
        assertEquals("http://127.0.0.1:" + StubBackend.PORT + "/media/sermons/11.mp3", tracks.getCurrentTrackRecord().getAudioURI());

        // 95 s of playback, then a progress tick and a pause
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(95));
        // idleFor only moves the clock forward; the presenter sees the new position on its next
        // progress tick, so the test waits for mCurrentPosition to reach 95 000 ms.
        waitUntil("a progress tick", () -> player.mAudioPlayerPresenter.mCurrentPosition >= 95_000);
        // The same button toggles play and pause; pausing here is what sends the report that the
        // next line waits for.
        player.getView().findViewById(R.id.btn_play).performClick();
        waitUntil("the report", () -> !played().isEmpty());
        // GET media/1.0/played/11/{seconds}.json with the seconds listened (95, plus any time the clock ran on)
        String path = played().get(0);
        // The seconds are cut from the recorded path between the last slash and ".json". For
        // example, "/api/media/1.0/played/11/97.json" gives "97".
        int seconds = Integer.parseInt(path.substring(path.lastIndexOf('/') + 1, path.length() - ".json".length()));
        assertTrue(seconds >= 95);
        // The value parsed from the request must equal the one stored on the local Sermon with Id
        // 11 and the one the stub kept under key 11.
        assertEquals(seconds, Realm.getDefaultInstance().where(Sermon.class).equalTo("Id", 11).findFirst().getAudioPlayed());
        assertEquals(seconds, ((Map<?, ?>) StubBackend.store().get("sermons.played")).get(11));
    }

    @Test
    public void thePlayersButtonsListenWatchShareAndDownload() {
        LauncherActivityOld a = LauncherActivityOldTest.launch();
        // a video sermon's popup opens the player through its Listen
        SermonsTest.tapSermon(a, "Doers of the Word");
        // Listen in the popup of a sermon that has a video opens the player page used below.
        Screens.tap(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.listen));
        waitUntil("the player", () -> Screens.section(a) instanceof PlayerPlayerFragment);
        PlayerPlayerFragment player = (PlayerPlayerFragment) Screens.section(a);
        View page = player.getView();
        assertNull(page.findViewById(R.id.details));

        // paused, Listen plays again
        TracksManager tracks = app().getPlayer();
        waitUntil("playing", tracks::isPlaying);
        Screens.tap(page.findViewById(R.id.btn_play));
        waitUntil("the pause", () -> !tracks.isPlaying());
        // After the pause, the page's Listen button restarts the current track.
        Screens.tap(page.findViewById(R.id.listen));
        waitUntil("playing again", tracks::isPlaying);

        Screens.tap(page.findViewById(R.id.watch));
        // getNextStartedActivity removes the intent it returns, so the share check below reads the
        // share intent and not this video intent.
        Intent video = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        Screens.tap(page.findViewById(R.id.share));
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Doers of the Word", share.getStringExtra(Intent.EXTRA_SUBJECT));

        // the button's controller follows the download to its end
        Screens.tap(page.findViewById(R.id.download));
        // isDownloaded is set on the page's own button controller. file() finds the file through
        // the first DownloadRecord in Realm, and 4096 is the full length the download tests
        // expect.
        waitUntil("the download", () -> player.mAudioPlayerPresenter.mDownloadingButtonController.isDownloaded);
        assertEquals(4096, PlayerDownloadsFragmentTest.file().length());
    }

    @Test
    public void aVideoGoesOnWhereItWasWhenTheScreenTurns() {
        LauncherActivityOldTest.launch();
        String url = "http://127.0.0.1:" + StubBackend.PORT + "/media/sermons/12.mp4";
        // setup() takes the activity through create, start and resume, which starts the video on
        // the shared TracksManager.
        ActivityController<VideoActivity> video = Robolectric.buildActivity(VideoActivity.class,
                VideoActivity.intent(app(), 12, 212, url, 0L)).setup();
        TracksManager tracks = app().getPlayer();
        waitUntil("playing", tracks::isPlaying);
        // the viewer moves on to 0:30 with the media controls, then turns the phone
        video.get().mVideoView.seekTo(30_000);
        // The seek on the VideoView is read back right away from TracksManager, so it must reach
        // the player without a looper pass.
        assertEquals(30_000, tracks.getCurrentPosition());

        // recreate() rebuilds the activity as a configuration change does; the new instance's mPos
        // must still be 30 000 ms.
        video.recreate();
        assertEquals(30_000, video.get().mPos);
    }

    @Test
    public void aVideoOpenedAtAPositionPlaysFromThere() {
        LauncherActivityOldTest.launch();
        String url = "http://127.0.0.1:" + StubBackend.PORT + "/media/sermons/12.mp4";
        // The last argument of VideoActivity.intent is the start position in milliseconds; here it
        // is 30 s.
        Robolectric.buildActivity(VideoActivity.class, VideoActivity.intent(app(), 12, 212, url, 30_000L)).setup();
        TracksManager tracks = app().getPlayer();
        waitUntil("playing", tracks::isPlaying);
        assertEquals(30_000, tracks.getCurrentPosition());
    }

    static List<String> played() {
        List<String> out = new ArrayList<>();
        // Only requests whose path starts with sermon 11's report prefix are kept, in the order
        // the stub recorded them.
        for (Map<String, String> r : StubBackend.requests()) if (r.get("path").startsWith("/api/media/1.0/played/11/")) out.add(r.get("path"));
        return out;
    }

    @Test
    public void thePlayersCloseIconTakesTheThemesLinesColourWhenPressed() {
        PlayerPlayerFragment player = openPlayer("Taming the Tongue");
        ImageButtonIF close = player.getView().findViewById(R.id.close);
        // the icon's first state is the pressed one, tinted with the lines colour
        StateListDrawable icon = (StateListDrawable) close.getDrawable();
        // The pressed-state drawable is at index 0 of the StateListDrawable. Its filter is
        // compared by value against a SRC_ATOP filter built from the theme's lines colour.
        assertEquals(new PorterDuffColorFilter(close.mTheme.getLinesColor(), PorterDuff.Mode.SRC_ATOP),
                icon.getStateDrawable(0).getColorFilter());
    }

    /** Opens Sermons from the menu and taps this sermon, which opens the player. */
    static PlayerPlayerFragment openPlayer(String title) {
        LauncherActivityOld a = LauncherActivityOldTest.launch();
        SermonsTest.tapSermon(a, title);
        waitUntil("the player", () -> Screens.section(a) instanceof PlayerPlayerFragment);
        return (PlayerPlayerFragment) Screens.section(a);
    }
}

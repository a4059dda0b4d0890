package com.melvavik.demo.modules.bible;

import static com.melvavik.demo.modules.Screens.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvavik.demo.AppTestCase;
import com.melvavik.demo.modules.Screens;
import com.melvavik.future.core.DownloadsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import backend.StubBackend;

/** A translation the backend lists downloads, reads in the Bible tab and is removed. */
public class BibleTranslationsTest extends AppTestCase {

    BibleFragment bible;

    @Before
    public void openTranslations() {
        // the phone's shared storage, where downloads are written first
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        bible = (BibleFragment) Screens.section(Screens.open("Bible"));
        waitUntil("the reader", () -> reader() != null && title().endsWith("(KJV)"));
        Screens.click(bible.mTabHost.getTabWidget(), "Translations");
        waitUntil("the translations", () -> row("WEB") != null);
    }

    @Test
    public void aDownloadedTranslationReadsInTheBibleTab() {
        View popup = popup();
        Screens.click(popup, "Download");
        waitUntil("the download", () -> offers("WEB", "Remove"));
        Screens.click(popup, "Read");
        waitUntil("WEB's text", () -> reader().mBookTextView.getText().toString().contains("In the beginning, God created the heavens and the earth."));
        assertEquals("Genesis 1 (WEB)", title());
    }

    @Test
    public void aRemovedTranslationIsGoneAndItsReaderBackOnTheBundledOne() {
        Screens.click(row("WEB"), "Download");
        waitUntil("the download", () -> offers("WEB", "Remove"));
        Screens.click(popup(), "Read");
        waitUntil("WEB", () -> title().endsWith("(WEB)"));
        File db = new File(app().getFilesDir(), "databases/web.sqlite");
        assertTrue(db.exists());

        Screens.click(bible.mTabHost.getTabWidget(), "Translations");
        Screens.click(row("WEB"), "Remove");
        waitUntil("the row", () -> offers("WEB", "Download"));
        assertFalse(db.exists());
        // the bundled version stays
        Screens.click(row("KJV"), "Remove");
        assertTrue(offers("KJV", "Remove"));
        Screens.click(bible.mTabHost.getTabWidget(), "Bible");
        waitUntil("KJV", () -> title().endsWith("(KJV)"));
        assertTrue(reader().mBookTextView.getText().toString().contains("In the beginning God created the heaven and the earth."));
    }

    @Test
    public void aTranslationLeftHalfDownloadedIsDownloadedWholeAgain() throws Exception {
        // an earlier download of WEB stopped half way; its first part is still in shared storage
        byte[] whole;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("backend/files/bible/web.sqlite")) {
            whole = in.readAllBytes();
        }
        File part = new File(Environment.getExternalStorageDirectory(), "/Android/data/" + app().getPackageName() + "/databases/web.sqlite");
        part.getParentFile().mkdirs();
        Files.write(part.toPath(), Arrays.copyOf(whole, 2048));

        // the backend sends the whole file again: it replaces the part instead of following it
        Screens.click(row("WEB"), "Download");
        waitUntil("the download", () -> offers("WEB", "Remove"));
        assertArrayEquals(whole, Files.readAllBytes(new File(app().getFilesDir(), "databases/web.sqlite").toPath()));
    }

    @Test
    public void aTranslationWhoseDownloadFailsIsNotMadeFromItsLeftoverPart() throws Exception {
        // part of WEB is in shared storage from an earlier download, and the server fails this one
        File part = new File(Environment.getExternalStorageDirectory(), "/Android/data/" + app().getPackageName() + "/databases/web.sqlite");
        part.getParentFile().mkdirs();
        Files.write(part.toPath(), new byte[2048]);
        StubBackend.store().put("files.bible.status", 503);

        Screens.click(row("WEB"), "Download");
        // the queue lets the download go 100 ms after it ends
        waitUntil("the download's end", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return DownloadsManager.getInstance(app()).mDownloads.isEmpty();
        });
        assertTrue(offers("WEB", "Download"));
        assertFalse(new File(app().getFilesDir(), "databases/web.sqlite").exists());
    }

    BibleBookFragment reader() {
        return Screens.find(bible, BibleBookFragment.class);
    }

    String title() {
        CharSequence t = reader().getNavigationBar().getTitle();
        return t == null ? "" : t.toString();
    }

    /** The translations list's row showing this short name, or null. */
    View row(String code) {
        BibleTranslationsFragment translations = Screens.find(bible, BibleTranslationsFragment.class);
        RecyclerView rv = translations == null ? null : translations.mRecyclerViewPresenter.mRecyclerView;
        for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(code)) return rv.getChildAt(i);
        }
        return null;
    }

    /** True when the row, laid out anew, offers this swipe action. */
    boolean offers(String code, String action) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return texts(row(code)).contains(action);
    }

    /** Taps the WEB row and hands back its popup. */
    View popup() {
        Screens.click(row("WEB"), "World English Bible");
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }
}

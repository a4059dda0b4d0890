package com.melvavik.demo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import com.melvavik.core.app.BaseMidrangeApp;
import com.melvavik.demo.core.MidrangeApp;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.StubBackend;

/**
 * Base of the app's tests: the backend stand-in runs on 127.0.0.1 before Robolectric creates the
 * application from the manifest (MidrangeApp, which boots against it), and the app's static state
 * is cleared after each test so the next test's application starts like a fresh process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** Counts the tests run: RxJava tasks scheduled in an earlier test (a live card's ticking timer) do nothing. */
    private static int sTest;

    @BeforeClass
    public static void startBackend() throws Exception {
        StubBackend.start();
        io.reactivex.plugins.RxJavaPlugins.setScheduleHandler(run -> {
            int test = sTest;
            return () -> {
                if (test == sTest) run.run();
            };
        });
        // Retrofit picks its platform once from the VM's name: on the phone (Dalvik) it calls back
        // on the main thread, as the app's callbacks expect
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        Class.forName("retrofit2.Platform", true, AppTestCase.class.getClassLoader());
        System.setProperty("java.vm.name", vm);
    }

    /**
     * Creates the manifest's content providers and grants the install-time INTERNET permission, as
     * the phone does when the process starts.
     */
    @Before
    public void installProviders() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.INTERNET);
        ProviderInfo[] providers = app().getPackageManager()
                .getPackageInfo(app().getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo p : providers) {
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
        }
    }

    @After
    public void clearProcessState() throws Exception {
        sTest++;
        BaseMidrangeApp.sInstance = null;
        // Retrofit services cached in static fields by the first application that asked for them
        for (String api : new String[] {"demo.core.event", "future.newsfeed", "future.members",
                "future.stepouts", "future.inbox", "core.modules.devotionals", "core.modules.account",
                "core.modules.media", "core.modules.news", "core.modules.contactus", "core.modules.live",
                "core.modules.sermons", "core.modules.readingplans", "core.modules.ourinfo",
                "core.blogs.datasource", "demo.datasource"}) {
            clearStatic("com.melvavik." + api + ".Api$Instance", "mApi");
        }
        clearStatic("com.squareup.picasso.Picasso", "singleton");
        clearStatic("androidx.localbroadcastmanager.content.LocalBroadcastManager", "mInstance");
        com.melvavik.core.datasource.BaseDataSource.sDataSources.clear();
        // the downloads manager made with the last application, and the Bible version read
        com.melvavik.future.core.DownloadsManager.sDownloadsManager = null;
        com.melvavik.demo.modules.bible.BibleNavigation.bibleVersion = com.melvavik.demo.modules.bible.objects.BibleSessionStore.bibleVersion = 1;
        // a click of the last test left ButterKnife's one-click-per-frame gate closed
        Field gate = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        gate.setAccessible(true);
        gate.set(null, true);
        StubBackend.reset();
    }

    protected static MidrangeApp app() {
        return (MidrangeApp) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (the app's network answers arrive there). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clearStatic(String className, String field) throws Exception {
        Class<?> c;
        try {
            c = Class.forName(className);
        } catch (ClassNotFoundException e) {
            return;
        }
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}

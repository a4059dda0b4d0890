package com.melvavik.demo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melvavik.core.app.BaseMidrangeApp;
import com.melvavik.demo.core.MidrangeApp;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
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

    @BeforeClass
    public static void startBackend() {
        StubBackend.start();
    }

    @After
    public void clearProcessState() throws Exception {
        BaseMidrangeApp.sInstance = null;
        // Retrofit services cached in static fields by the first application that asked for them
        for (String api : new String[] {"demo.core.event", "future.newsfeed", "future.members",
                "future.stepouts", "future.inbox", "core.modules.devotionals", "core.modules.account",
                "core.modules.media", "core.modules.news", "core.modules.contactus", "core.modules.live",
                "core.modules.sermons", "core.modules.readingplans", "core.modules.ourinfo",
                "core.blogs.datasource"}) {
            clearStatic("com.melvavik." + api + ".Api$Instance", "mApi");
        }
        clearStatic("com.squareup.picasso.Picasso", "singleton");
        StubBackend.reset();
    }

    protected static MidrangeApp app() {
        return (MidrangeApp) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (the app's network answers arrive there). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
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

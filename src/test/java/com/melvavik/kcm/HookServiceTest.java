/*
 * Checks HookService against the launcher's lifecycle. An attached launcher asks for the service
 * to stop, and destroying the last launcher starts it. The started service takes a wake lock,
 * which is released once a new launcher has stopped it and it is destroyed. Robolectric only
 * records service starts and stops, so the test builds the service from the recorded start intent
 * to run it.
 */
package com.melvavik.kcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.PowerManager;

import com.melvavik.demo.AppTestCase;
import com.melvavik.midrange.activities.LauncherActivityOld;
import com.melvavik.midrange.activities.LauncherActivityOldTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;

/** The background service keeps the phone awake while no screen of the app is attached. */
public class HookServiceTest extends AppTestCase {

    @Test
    public void hookServiceRunsWhenTheLastScreenGoesAndStopsWhenOneAttaches() {
        LauncherActivityOldTest.waitForBoot();
        ActivityController<LauncherActivityOld> launcher = Robolectric.buildActivity(LauncherActivityOld.class).setup();
        assertEquals(HookService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());

        launcher.pause().stop().destroy();
        // The last recorded start is the one sent when the launcher was destroyed.
        Intent start = shadowOf(app()).getAllStartedServices().get(shadowOf(app()).getAllStartedServices().size() - 1);
        assertEquals(HookService.class.getName(), start.getComponent().getClassName());
        // Flags 0 and start id 1, the first start of this instance.
        ServiceController<HookService> hook = Robolectric.buildService(HookService.class, start).create().startCommand(0, 1);
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());

        Robolectric.buildActivity(LauncherActivityOld.class).setup();
        assertEquals(HookService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        // The stop request is only recorded, so the service is destroyed by hand to release the
        // lock.
        hook.destroy();
        assertFalse(lock.isHeld());
    }
}

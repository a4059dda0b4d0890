/*
 * Keeps the CPU awake while this service runs by holding a partial wake lock in wl, which each
 * start command replaces and onDestroy releases.
 */
package com.melvavik.kcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

public class HookService extends Service {
    public PowerManager.WakeLock wl;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(wl!=null)
            wl.release();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Releasing the old lock before acquiring a new one means repeated start commands leave
        // this service holding at most one lock.
        if(wl!=null && wl.isHeld())
            wl.release();
        PowerManager pmanager = (PowerManager) getSystemService(POWER_SERVICE);
        wl = pmanager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "midrage:" + getPackageName());
        wl.acquire();
        // START_STICKY asks the system to recreate the service after killing it, so the lock is
        // taken again on restart.
        return START_STICKY;
    }
}

/*
 * Collects app and device details into a DeviceInfo: client id, platform code 1, app version and
 * type, OS release, default display size in pixels, device model and the persisted device UUID.
 */
package com.melvavik.core.utils;

import android.content.Context;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.melvavik.core.app.BaseMidrangeApp;
import com.melvavik.core.models.DeviceInfo;

public class DeviceUtils {
    public static DeviceInfo getDeviceInfo(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        BaseMidrangeApp app = BaseMidrangeApp.from(context);
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setCid(app.getCid());
        deviceInfo.setPlatform(1);
        deviceInfo.setAppVersion(app.getVersion());
        deviceInfo.setOsVerstion(Build.VERSION.RELEASE);
        deviceInfo.setScreenWidth(display.getWidth());
        deviceInfo.setScreenHeight(display.getHeight());
        deviceInfo.setDeviceName(Build.MODEL);
        // The application object serves as the Context from which DeviceIdentificator reads and
        // writes the shared preferences on first use.
        deviceInfo.setDeviceId(new DeviceIdentificator(app).getDeviceUuid().toString());
        deviceInfo.setAppType(app.getAppType());
        return deviceInfo;
    }
}

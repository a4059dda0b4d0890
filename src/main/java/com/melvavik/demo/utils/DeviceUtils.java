/*
 * Builds a DeviceInfo snapshot of this install and device from the MidrangeApp singleton, the
 * default display, Build fields and a DeviceIdentificator UUID.
 */
package com.melvavik.demo.utils;

import android.content.Context;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.melvavik.demo.R;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.models.DeviceInfo;

public class DeviceUtils {
	
	public static DeviceInfo getDeviceInfo(){
		Context context = MidrangeApp.getInstance().getApplicationContext();
		// This cast works only because the application context is itself the MidrangeApp instance.
		MidrangeApp app = (MidrangeApp) context;
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	    Display display = wm.getDefaultDisplay();
	    DeviceInfo deviceInfo = new DeviceInfo();
	    deviceInfo.setCid(app.getCid());
	    deviceInfo.setPlatform(1);
	    deviceInfo.setAppVersion(app.getVersion());
	    deviceInfo.setOsVerstion(Build.VERSION.RELEASE);
	    // Width and height are the default display's current size in pixels, so they change with
	    // rotation.
	    deviceInfo.setScreenWidth(display.getWidth());
	    deviceInfo.setScreenHeight(display.getHeight());
	    deviceInfo.setDeviceName(Build.MODEL);
	    DeviceIdentificator
		identificator = new DeviceIdentificator(app);
	    
	    deviceInfo.setDeviceId(identificator.getDeviceUuid().toString());
	    deviceInfo.setAppType(context.getString(R.string.app_type));
		return deviceInfo;
	}

}

package com.melvavik.demo.utils;

import android.content.Context;

/**
 * The device id of com.melvavik.core.utils.DeviceIdentificator under the name the demo utilities
 * use: the same stored UUID.
 */
public class DeviceIdentificator extends com.melvavik.core.utils.DeviceIdentificator {
    public DeviceIdentificator(Context context) {
        super(context);
    }
}

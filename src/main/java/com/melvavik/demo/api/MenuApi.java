/*
 * Declares calls that get settings for a device and that set settings.
 */
package com.melvavik.demo.api;

import com.melvavik.demo.models.DeviceInfo;

public interface MenuApi extends Api {

    ApiMethod getGetSettingsMethod(DeviceInfo deviceInfo);

    ApiMethod getSetSettingsMethod();
}

/*
 * Builds the mobile settings request for the menu API. The GET and SET paths are the same string,
 * and only the GET builder produces a request.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.api.MenuApi;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.models.DeviceInfo;

/** Implements all settings-related API calls. */
public class GeneralSettingsApi extends ApiBase implements MenuApi {
    // Methods
    public static final String GET_SETTINGS_METHOD = "application/legacy/mobile/1.0/settings/mobile_app.json";
    public static final String SET_SETTINGS_METHOD = "application/legacy/mobile/1.0/settings/mobile_app.json";

    public GeneralSettingsApi(String url, String deviceToken) {
        super(url, deviceToken);
    }

    @Override
    public ApiMethod getGetSettingsMethod(DeviceInfo device) {
        // null is passed in place of the device token. Instead, the device's CID, app type,
        // platform and the app-wide resolution string are sent as parameters, and
        // MenuGetSettingsParser reads the reply.
        ApiMethod method = new ApiMethod("GET", getUrl() + GET_SETTINGS_METHOD, null);
        method.addParameter("CID", device.getCid());
        method.addParameter("app_type", device.getAppType());
        method.addParameter("platform", device.getPlatform());
        method.addParameter("resolution", MidrangeApp.getInstance().getResolutionString());
        method.setResponseParser(new MenuGetSettingsParser());
        return method;
    }

    @Override
    public ApiMethod getSetSettingsMethod() {
        throw new RuntimeException("TODO:");
    }
}

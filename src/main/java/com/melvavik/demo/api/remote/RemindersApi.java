/*
 * Builds the GET request for the reminders endpoint, sending the section id, a time string and the
 * device token as parameters.
 */
package com.melvavik.demo.api.remote;

public class RemindersApi extends ApiBase implements com.melvavik.demo.api.RemindersApi {

    public static final String GET_REMINDERS_METHOD = "reminders";

    /**
     * RemoteApiFactory creates this class by reflection through a (String, String) constructor, so
     * this signature must stay as it is.
     */
    public RemindersApi(final String url, final String deviceToken) {
        super(url, deviceToken);
    }

    @Override
    public com.melvavik.demo.api.ApiMethod getRemindersMethod(int sectionId, final String time) {
        final String methodUrl = getUrl() + GET_REMINDERS_METHOD;
        final ApiMethod method = new ApiMethod("GET", methodUrl, getDeviceToken());
        // The device token goes both to the ApiMethod constructor and into an explicit
        // device_token parameter.
        method.addParameter("device_token", getDeviceToken());
        method.addParameter("section_id", sectionId);
        method.addParameter("time", time);
        method.setResponseParser(new MenuGetSettingsParser());
        return method;
    }
}

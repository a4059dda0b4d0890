/*
 * Declares calls that initialise and that set push settings.
 */
package com.melvavik.demo.api;

public interface PushApi extends Api {
    ApiMethod getInitPushSettingsMethod();
    ApiMethod getSetPushSettingsMethod();
}

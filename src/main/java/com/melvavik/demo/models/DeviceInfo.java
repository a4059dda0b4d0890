package com.melvavik.demo.models;

/**
 * The device description of com.melvavik.core.models.DeviceInfo, under the name the legacy API
 * layer uses.
 */
public class DeviceInfo extends com.melvavik.core.models.DeviceInfo {
}

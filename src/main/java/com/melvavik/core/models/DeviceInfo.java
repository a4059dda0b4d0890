/*
 * Holds the device details sent at registration as nine public fields, each with a plain getter
 * and setter that read or write it directly. Nothing is checked, defaulted or converted, so any
 * value never set stays 0 for the int fields and null for the String fields. Because the fields
 * are public, callers may also assign them without going through the setters.
 */
package com.melvavik.core.models;

/**
 * What the app tells the server about the device when it registers: client id, platform, app and
 * OS versions, screen size in pixels, model name, device id and app type.
 */
public class DeviceInfo {

    /**
     * Client id; it stays 0 until setCid is called.
     */
    public int mCid;
    /**
     * Platform code; the values it can take are not defined here.
     */
    public int mPlatform;
    public String mAppVersion;
    public String mOsVerstion;
    /**
     * Width and height are stored exactly as given. Nothing here checks that they are positive or
     * that they match the current orientation.
     */
    public int mScreenWidth;
    public int mScreenHeight;
    public String mDeviceName;
    public String mDeviceId;
    public String mAppType;

    public int getCid() {
        return mCid;
    }

    public int getPlatform() {
        return mPlatform;
    }

    public String getAppVersion() {
        return mAppVersion;
    }

    public String getOsVerstion() {
        return mOsVerstion;
    }

    public int getScreenWidth() {
        return mScreenWidth;
    }

    public int getScreenHeight() {
        return mScreenHeight;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public String getAppType() {
        return mAppType;
    }

    public void setCid(int cid) {
        this.mCid = cid;
    }

    public void setPlatform(int platform) {
        this.mPlatform = platform;
    }

    public void setAppVersion(String appVersion) {
        this.mAppVersion = appVersion;
    }

    public void setOsVerstion(String osVerstion) {
        this.mOsVerstion = osVerstion;
    }

    public void setScreenWidth(int screenWidth) {
        this.mScreenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.mScreenHeight = screenHeight;
    }

    public void setDeviceName(String deviceName) {
        this.mDeviceName = deviceName;
    }

    public void setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }

    public void setAppType(String appType) {
        this.mAppType = appType;
    }
}

/*
 * Holds the app's top-level configuration, read by Gson from the JSON keys given in
 * @SerializedName; fields without that annotation use their own names as keys. After the settings
 * are loaded, initializeMenuSettings must run before isInitialized reports true. It walks every
 * menu item and passes the context and Retrofit instance to each item's initSettings.
 */
package com.melvavik.core.models.configuration.settings;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.melvavik.core.models.configuration.settings.menu.Menu;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.stat.ReportConfig;

import retrofit2.Retrofit;

public class GeneralSettings {
    @SerializedName("settings")
    public Settings settings;

    @SerializedName("push")
    public Push push;

    @SerializedName("integration")
    public Integration integration;

    @SerializedName("menu")
    public Menu menu;

    @SerializedName("updates")
    public Updates updates;

    @SerializedName("app_url")
    public String appUrl;

    @SerializedName("store_link")
    public String storeLink;

    public int[] preset_amount;

    @SerializedName("welcome_banner")
    public WelcomeBanner banner;

    @SerializedName("multi_campus")
    public boolean multiCampus = false;

    @SerializedName("launcher_animation")
    public String launcher_script;

    /**
     * Set by initializeMenuSettings. It is public and not transient, so Gson can also read it from
     * a "mIsInitialized" key.
     */
    public boolean mIsInitialized;

    /**
     * Read from the key "organization", because it has no annotation.
     */
    public Organization organization;

    @SerializedName("campus_alias")
    public String campusString;

    @SerializedName("campuses_alias")
    public String campusesString;

    /**
     * The JSON key is "reportingBad", not "reporting".
     */
    @SerializedName("reportingBad")
    public ReportConfig reporting;


    /**
     * Sets only these four fields; push, banner, URLs, campus aliases and the rest stay null, or
     * false for the booleans, until Gson or a setter assigns them.
     */
    public GeneralSettings(Settings settings, Integration integration, Updates updates, Menu menu) {
        super();
        this.settings = settings;
        this.integration = integration;
        this.updates = updates;
        this.menu = menu;

    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getCampusString() {
        return campusString;
    }

    public String getCampusesString() {
        return campusesString;
    }

    public Integration getIntegration() {
        return integration;
    }

    public String getLauncherTransitionScript() {
        return launcher_script;
    }

    public Menu getMenu() {
        return menu;
    }

    public Push getPush() {
        return push;
    }

    public Settings getSettings() {
        return settings;
    }

    public String getStoreLink() {
        return storeLink;
    }

    public Updates getUpdates() {
        return updates;
    }

    public WelcomeBanner getWelcomeBanner() {
        return banner;
    }

    /**
     * Requires a non-null menu. Items are set up in list order, and the flag is set only after
     * every initSettings call has returned, so an exception part way through leaves isInitialized
     * false.
     */
    public void initializeMenuSettings(Context ctx, Retrofit retrofit) {
        for (Item item : getMenu().getItems()) {
            item.initSettings(ctx, retrofit);
        }
        mIsInitialized = true;
    }

    public boolean isInitialized() {
        return mIsInitialized;
    }

    public boolean isMultiCampus() {
        return multiCampus;
    }

    public void setIntegration(Integration integration) {
        this.integration = integration;
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    public void setPush(Push push) {
        this.push = push;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public void setUpdates(Updates updates) {
        this.updates = updates;
    }
}

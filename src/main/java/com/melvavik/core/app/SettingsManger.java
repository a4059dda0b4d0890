/*
 * Loads the app's GeneralSettings and keeps one live copy in memory, mirrored as JSON in the
 * default shared preferences under SETTINGS_PREF_NAME. The three-argument constructor starts an
 * asynchronous Retrofit request, choosing the mobile or TV endpoint from the subclass's
 * isMobile(). The callback from makeResponseHandler either stores and saves the response or falls
 * back to the locally read settings, then notifies the listener. getGeneralSettings() answers
 * callers synchronously: memory first, then the cached preference, then the local settings. Each
 * constructor stores itself in the static instance, so getInstance() returns whichever manager was
 * constructed last.
 */
package com.melvavik.core.app;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.melvavik.core.models.configuration.settings.GeneralSettings;
import com.melvavik.core.models.configuration.settings.Settings;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.modules.settings.SettingsApi;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class SettingsManger {
    public static final String TAG = "SettingsManger";
    /**
     * Preference key used by both getGeneralSettings and saveGeneralSettings; it is not final, so
     * both read whatever value it holds at call time.
     */
    public static String SETTINGS_PREF_NAME = "all_prefs";

    /**
     * Set only on a successful network response; the fallback path leaves it false even though the
     * listener is still told the settings are ready.
     */
    public boolean mIsLoaded = false;

    public Context mContext;
    public SettingsApi.service mSettingsApi;
    public GeneralSettings generalSettings;
    public Gson mGson;

    public static SettingsManger instance;

    public abstract boolean isMobile();

    @Deprecated
    public static SettingsManger getInstance() {
        return instance;
    }

    /**
     * isMobile() is called from this constructor, so a subclass override runs before the
     * subclass's own field initialisers and must not depend on them.
     */
    public SettingsManger(Context context, OnSettingsReadyListener listener, Gson gson) {
        mContext = context;
        mGson = gson;

        mSettingsApi = new SettingsApi(BaseMidrangeApp.from(context).retrofit()).getApi();

        if (isMobile()) {
            mSettingsApi
                .getGeneralSettings( 1, "t1", BaseMidrangeApp.from(context).getPlatform())
                .enqueue(makeResponseHandler(context, listener));
        } else {
            mSettingsApi
                .getGeneralSettingsTv(1, "t1", BaseMidrangeApp.from(context).getPlatform())
                .enqueue(makeResponseHandler(context, listener));
        }

        instance = this;
    }

    public GeneralSettings getGeneralSettings() {
        if (generalSettings == null) {
            String jsonSettings = PreferenceManager.getDefaultSharedPreferences(mContext).getString(SETTINGS_PREF_NAME, "");

            // A missing key (default ""), an empty string and the literal "null" all count as no
            // cached settings; Gson's toJson writes "null" for a null object, which
            // saveGeneralSettings would store if handed null.
            if (jsonSettings != null && !TextUtils.isEmpty(jsonSettings) && !TextUtils.equals(jsonSettings, "null")) {
                try {
                    generalSettings = mGson.fromJson(jsonSettings, GeneralSettings.class);

                    ArrayList<Item> items = generalSettings.getMenu().getItems();
                    for (int k = 0; k < items.size(); k++) {
                    }
                } catch (Exception e) {
                    // If parsing threw, the bundled settings are used and replace the cached
                    // copy.
                    Log.w(TAG, "could not read settings:");
                    e.printStackTrace();
                    // saveGeneralSettings also assigns generalSettings, so this fallback becomes
                    // the in-memory copy returned at the end.
                    saveGeneralSettings(settingsFromJSON(BaseMidrangeApp.from(mContext).readLocalSettings()));
                }
            } else {
                String defaultSettings = BaseMidrangeApp.from(mContext).readLocalSettings();
                generalSettings = settingsFromJSON(defaultSettings);

                ArrayList<Item> items = generalSettings.getMenu().getItems();
                for (int k = 0; k < items.size(); k++) {
                }

                // Saving the local settings here means later calls, including after a restart,
                // take the cached branch above instead of re-reading them.
                saveGeneralSettings(generalSettings);
            }
        }

        return generalSettings;
    }

    public boolean isLoaded() {
        return mIsLoaded;
    }

    public Callback<GeneralSettings> makeResponseHandler(Context context, OnSettingsReadyListener listener) {
        return new Callback<GeneralSettings>() {
            @Override
            public void onResponse(Call<GeneralSettings> call, Response<GeneralSettings> response) {
                // A non-2xx response goes through the same fallback as a transport failure, so
                // every outcome ends in onSettingsReady and onSettingsError is never called from
                // this handler.
                if (response.isSuccessful() == false) {
                    onFailure(call, new Exception(response.errorBody().toString()));
                    return;
                }

                generalSettings = response.body();

                saveGeneralSettings(generalSettings);
                // Set before the listener runs so that isLoaded() already returns true inside
                // onSettingsReady.
                mIsLoaded = true;

                listener.onSettingsReady(generalSettings.getSettings());
            }

            @Override
            public void onFailure(Call<GeneralSettings> call, Throwable t) {
                // Fall back to the settings bundled with the app
                String jsonSettings = BaseMidrangeApp.from(context).readLocalSettings();
                // Unlike the success path, this result is not saved to preferences, so any
                // previously cached copy stays in storage.
                generalSettings = settingsFromJSON(jsonSettings);
                Log.v(TAG, "readLocalSettings");

                listener.onSettingsReady(generalSettings.getSettings());
            }
        };
    }

    /**
     * The field is assigned first and apply() writes asynchronously, so getGeneralSettings sees
     * the new value at once, even before the preference write finishes.
     */
    public void saveGeneralSettings(GeneralSettings settings) {
        this.generalSettings = settings;

        PreferenceManager.getDefaultSharedPreferences(mContext).edit()
            .putString(SETTINGS_PREF_NAME, mGson.toJson(settings))
            .apply();
    }

    /**
     * Parse errors are not caught here and propagate to the caller.
     */
    public GeneralSettings settingsFromJSON(String jsonSettings) {
        GeneralSettings settings = mGson.fromJson(jsonSettings, GeneralSettings.class);

        ArrayList<Item> items = settings.getMenu().getItems();
        for (int k = 0; k < items.size(); k++) {
        }

        return settings;
    }

    /**
     * Makes no network request and leaves mSettingsApi null, so settings come only from
     * getGeneralSettings' cache or local fallback.
     */
    public SettingsManger(Context context, Gson gson) {
        mContext = context;
        instance = this;
        mGson = gson;
    }

    //--------------------- Callbacks -------------------------//

    public interface OnSettingsReadyListener  {
        void onSettingsReady(Settings settings);
        void onSettingsError();
    }
}

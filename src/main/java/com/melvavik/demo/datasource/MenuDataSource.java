/*
 * Fetches general settings from MenuApi with the device description from DeviceUtils, parses the
 * JSON reply with Gson into GeneralSettings and stores it through SettingsManger, then reports the
 * stored menu. When a reply has no menu, the previously saved settings are written back instead,
 * so the caller gets the menu from the last settings that had one.
 */
package com.melvavik.demo.datasource;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melvavik.core.app.SettingsManger;
import com.melvavik.core.models.configuration.settings.GeneralSettings;
import com.melvavik.demo.api.ApiMethod;
import com.melvavik.demo.api.AsyncMethodInvoker;
import com.melvavik.demo.api.MenuApi;
import com.melvavik.demo.utils.DeviceUtils;
import com.melvavik.demo.utils.interfaces.OnFailure;
import com.melvavik.demo.utils.interfaces.OnSuccess;

public class MenuDataSource extends DataSource{

    public static final String TAG = "MenuDataSource";

    public void getMenu(final OnSuccess onSuccess, final OnFailure onFailure){

        ApiMethod method =   getApiImplementation(MenuApi.class).
                getGetSettingsMethod(DeviceUtils.getDeviceInfo());
        new AsyncMethodInvoker(method).invoke(new OnSuccess() {
            @Override
            public void onSuccess(Object response) {


                // Any exception while parsing or saving, such as a response that is not a String,
                // is logged under TAG and swallowed, so the flow still reaches the success
                // callback.
                try {
                    GsonBuilder builder = new GsonBuilder();

                    Gson gson = builder.create();

                    GeneralSettings settings = gson.fromJson((String) response, GeneralSettings.class);
                    GeneralSettings settingsToSave;
                    if (settings.getMenu() != null) {//simple check
                        settingsToSave = settings;//parsed successfully json
                    } else {
                        settingsToSave = SettingsManger.getInstance().getGeneralSettings();//parse error, keep the saved settings so app can run
                    }
                    SettingsManger.getInstance().saveGeneralSettings(settingsToSave);

                }catch (Exception e){
                    Log.e(TAG, "Failed to parse settings response", e);
                }

                // Runs after the try in every case, even when parsing failed, and reads the menu
                // back from SettingsManger rather than from the parsed reply.
                onSuccess.onSuccess(SettingsManger.getInstance().getGeneralSettings().getMenu());

            }
        }, new OnFailure() {
            @Override
            public void onFailure(String error) {
                // A network failure skips parsing and storage.
                onFailure.onFailure(error);
            }
        });


    }



}

/*
 * Obtains a GCM token for the sender id from the push settings, saves it through GCMManager, asks
 * the backend to set up push, and subscribes the token to each topic. The outcome is recorded as
 * SENT_TOKEN_TO_SERVER. If getting, saving or subscribing throws, the flag becomes false and the
 * method returns without broadcasting. On success the flag is true and REGISTRATION_COMPLETE is
 * broadcast locally.
 */
package com.melvavik.demo.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.melvavik.core.app.SettingsManger;
import com.melvavik.demo.datasource.PushDataSource;
import com.melvavik.demo.utils.exeptions.GateWayNetworkException;
import com.melvavik.demo.utils.exeptions.GateWayPrivateException;
import com.melvavik.demo.utils.interfaces.OnFailure;
import com.melvavik.demo.utils.interfaces.OnSuccess;

import java.io.IOException;

import org.json.JSONException;

public class RegistrationIntentService extends IntentService {



    public static final String TAG = "RegIntentService";
    /**
     * Each entry is subscribed as "/topics/" plus its name, so "global" becomes "/topics/global".
     */
    public static final String[] TOPICS = {"global"};

    public RegistrationIntentService() {
        // TAG also names the IntentService worker thread.
        super(TAG);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            // In the (unlikely) event that multiple refresh operations occur simultaneously,
            // ensure that they are processed sequentially.
            synchronized (TAG) {

                // The push project id must be set in the general settings before this runs; it
                // serves as the sender id.
                String senderId = SettingsManger.getInstance().getGeneralSettings().getPush().getProjectID();

                InstanceID instanceID = InstanceID.getInstance(this);
                // This blocking network call is allowed here because onHandleIntent runs on the
                // worker thread.
                String token = instanceID.getToken(senderId, GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
                GCMManager.saveToken(this, token);
                Log.i(TAG, "GCM Registration Token: " + token);

                // sendRegistrationToServer catches its checked exceptions, and its callbacks only
                // log, so the flag set below does not depend on the server's reply.
                sendRegistrationToServer(token);

                // An IOException from any topic reaches the catch below and leaves the flag false.
                subscribeTopics(token);

                // Remember in the shared preferences that the token was sent to the server
                sharedPreferences.edit().putBoolean(GCMManager.SENT_TOKEN_TO_SERVER, true).apply();
            }
        } catch (Exception e) {
            // Catching Exception also covers unchecked failures, such as missing push settings.
            Log.d(TAG, "Failed to complete token refresh", e);
            sharedPreferences.edit().putBoolean(GCMManager.SENT_TOKEN_TO_SERVER, false).apply();
            return;
        }

        // Notify UI that registration has completed.
        Intent registrationComplete = new Intent(GCMManager.REGISTRATION_COMPLETE);
        // Reached only when every step in the try block has succeeded.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    /**
     * Prints the stack trace of each checked exception from initPushSettings, so none of them
     * reaches onHandleIntent's catch.
     */
    private void sendRegistrationToServer(String token) {

        try {
            initPushSettings(this);
        } catch (GateWayNetworkException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (GateWayPrivateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Subscribes the topics one at a time; a failure on any topic skips the rest.
     */
    private void subscribeTopics(String token) throws IOException {
        for (String topic : TOPICS) {
            GcmPubSub pubSub = GcmPubSub.getInstance(this);
            pubSub.subscribe(token, "/topics/" + topic, null);
        }
    }

    /**
     * Gives PushDataSource a success callback and a failure callback, and both only log the
     * result.
     */
    public void initPushSettings(Context context) throws GateWayNetworkException, JSONException, GateWayPrivateException {
        PushDataSource.getInstance().initPushSettings(new OnSuccess() {
            @Override
            public void onSuccess(Object response) {
                Log.e("push","Push notifications initialization succes");
            }
        }, new OnFailure() {
            @Override
            public void onFailure(String response) {
                Log.e("push","Push notifications initialization failed");
            }
        });
    }
}

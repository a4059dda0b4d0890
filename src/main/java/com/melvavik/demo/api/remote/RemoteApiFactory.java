/*
 * Creates remote API implementations on request. It finds an interface in one array and
 * instantiates, by reflection, the class at the same index of a second array. The base URL is
 * fixed at construction, while the device token and secret key are read at each getImplementation
 * call, so their setters must run before the instances that need them are created. Each call
 * builds a new instance and nothing is cached. Three interfaces also receive the secret key as a
 * constructor argument; the rest get only the URL and token.
 */
package com.melvavik.demo.api.remote;

import android.util.Log;

import com.melvavik.demo.api.Api;
import com.melvavik.demo.api.ApiFactory;
import com.melvavik.demo.api.MenuApi;

import java.lang.reflect.Constructor;

public class RemoteApiFactory implements ApiFactory {

    public final String URL;

    /**
     * These values are copied into each new implementation as constructor arguments. Reassigning
     * them later does not reach instances already created.
     */
    public String deviceToken;
    public String secretKey;

    public RemoteApiFactory(final String domainUrl) {
        URL = domainUrl;
    }

    /**
     * INTERFACES and IMPLEMENTATIONS are parallel arrays of 25 entries: index i of IMPLEMENTATIONS
     * serves index i of INTERFACES, so MenuApi at index 6 maps to GeneralSettingsApi. A new API
     * must go into both arrays at the same position, or lookups will return the wrong class. The
     * unchecked warning comes from assigning a raw Class array to Class<Api>[].
     */
    @SuppressWarnings("unchecked")
    public static final Class<Api>[] INTERFACES = new Class[]{
            com.melvavik.demo.api.BibleApi.class,
            com.melvavik.demo.api.BlogsApi.class,
            com.melvavik.demo.api.LiveApi.class,
            com.melvavik.demo.api.RegistrationApi.class,
            com.melvavik.demo.api.StaffApi.class,
            com.melvavik.demo.api.EventsApi.class,
            MenuApi.class,
            com.melvavik.demo.api.NewsApi.class,
            com.melvavik.demo.api.AboutUsApi.class,
            com.melvavik.demo.api.ContactUsApi.class,
            com.melvavik.demo.api.MediaApi.class,
            com.melvavik.demo.api.GiveApi.class,
            com.melvavik.demo.api.AuthorizationApi.class,
            com.melvavik.demo.api.PrayersApi.class,
            com.melvavik.demo.api.TweetsApi.class,
            com.melvavik.demo.api.PushApi.class,
            com.melvavik.demo.api.IdeasApi.class,
            com.melvavik.demo.api.SharingTextApi.class,
            com.melvavik.demo.api.MinistriesApi.class,
            com.melvavik.demo.api.MusicApi.class,
            com.melvavik.demo.api.DevotionalsApi.class,
            com.melvavik.demo.api.ReadingPlanApi.class,
            com.melvavik.demo.api.RemindersApi.class,
            com.melvavik.demo.api.CampusApi.class,
            com.melvavik.demo.api.ChurchServiceApi.class
    };

    @SuppressWarnings("unchecked")
    public static final Class<Api>[] IMPLEMENTATIONS = new Class[]{
            com.melvavik.demo.api.remote.BibleApi.class,
            com.melvavik.demo.api.remote.BlogsApi.class,
            com.melvavik.demo.api.remote.LiveApi.class,
            com.melvavik.demo.api.remote.RegistrationApi.class,
            com.melvavik.demo.api.remote.StaffApi.class,
            com.melvavik.demo.api.remote.EventsApi.class,
            com.melvavik.demo.api.remote.GeneralSettingsApi.class,
            com.melvavik.demo.api.remote.NewsApi.class,
            com.melvavik.demo.api.remote.AboutUsApi.class,
            com.melvavik.demo.api.remote.ContactUsApi.class,
            com.melvavik.demo.api.remote.MediaApi.class,
            com.melvavik.demo.api.remote.GiveApi.class,
            com.melvavik.demo.api.remote.AuthorizationApi.class,
            com.melvavik.demo.api.remote.PrayersApi.class,
            com.melvavik.demo.api.remote.TweetsApi.class,
            com.melvavik.demo.api.remote.PushApi.class,
            com.melvavik.demo.api.remote.IdeasApi.class,
            com.melvavik.demo.api.remote.SharingTextApi.class,
            com.melvavik.demo.api.remote.MinistriesApi.class,
            com.melvavik.demo.api.remote.MusicApi.class,
            com.melvavik.demo.api.remote.DevotionalsApi.class,
            com.melvavik.demo.api.remote.ReadingPlanApi.class,
            com.melvavik.demo.api.remote.RemindersApi.class,
            com.melvavik.demo.api.remote.CampusApi.class,
            com.melvavik.demo.api.remote.ChurchServiceApi.class
    };

    @Override
    public Api getImplementation(final Class<? extends Api> apiInterface) {

        // An interface not listed in INTERFACES yields null here and ends in a RuntimeException.
        final Class<Api> implClass = getImplementationClass(apiInterface);

        if (implClass == null) {
            throw new RuntimeException("Failed to find interface implementation");
        }

        Api impl = null;

        // These implementations also take the secret key
        if (apiInterface.equals(com.melvavik.demo.api.GiveApi.class)
                || apiInterface.equals(com.melvavik.demo.api.AuthorizationApi.class)
                || apiInterface.equals(com.melvavik.demo.api.RegistrationApi.class)) {

            // getDeclaredConstructor matches exact parameter types, so these three classes must
            // declare (String, String, String) and receive the URL, device token and secret key in
            // that order.
            try {
                Constructor<Api> constructor = implClass.getDeclaredConstructor(String.class,
                        String.class, String.class);
                impl = constructor.newInstance(URL, deviceToken, secretKey);
            } catch (Exception e) {
                // Any reflection failure, such as a missing constructor or an exception thrown
                // inside it, is logged with its cause and rethrown as a RuntimeException, so the
                // caller never receives null.
                final String message = "API implementation creation failed. " + e.getMessage();
                Log.e(RemoteApiFactory.class.getSimpleName(), message, e);
                throw new RuntimeException(message, e);
            }
        } else {
            try {
                // Every other implementation must declare a (String, String) constructor that
                // takes the URL and the device token.
                Constructor<Api> constructor = implClass
                        .getDeclaredConstructor(String.class, String.class);
                impl = constructor.newInstance(URL, deviceToken);
            } catch (Exception e) {
                final String message = "API implementation creation failed. " + e.getMessage();
                Log.e(RemoteApiFactory.class.getSimpleName(), message, e);
                throw new RuntimeException(message, e);
            }
        }

        return impl;
    }

    private Class<Api> getImplementationClass(final Class<? extends Api> apiInterface) {
        // Linear search comparing Class objects with equals. The first matching index wins, so a
        // repeated interface would always resolve to its first entry.
        for (int i = 0; i < INTERFACES.length; ++i) {
            if (INTERFACES[i].equals(apiInterface)) {
                return IMPLEMENTATIONS[i];
            }
        }

        return null;
    }

    @Override
    public void setDeviceToken(final String deviceToken) {
        this.deviceToken = deviceToken;
    }

    @Override
    public void setSecretKey(final String secretKey) {
        this.secretKey = secretKey;
    }

}

/*
 * Keeps three giving flags (guest giving, logged in, billing information filled) as booleans in a
 * private preferences file named "GivePreferences", opened through the application instance. Every
 * setter commits at once, and every getter returns false for a key that was never written. login
 * also clears the guest flag, logout also clears the billing flag, and isLoggedIn answers from
 * AuthUtils instead of the stored flag.
 */
package com.melvavik.demo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvavik.demo.core.MidrangeApp;

public class GiveAuthUtils {
    public static final String GIVE_AS_GUEST = "giveAsGuest";
    public static final String GIVE_LOGGED_IN = "giveLoggedId";
    public static final String GIVE_BILLING_INFORMATION_FILLED = "giveBillingInformationFilled";

    /**
     * The file is looked up again on every call instead of being cached, so
     * MidrangeApp.getInstance() must not return null when any method here runs.
     */
    public static SharedPreferences getPreferences(){
        SharedPreferences preferences;
        preferences = MidrangeApp.getInstance().getSharedPreferences("GivePreferences", Context.MODE_PRIVATE);
        return preferences;
    }

    public static void allowGiveAsGuest(){
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(GIVE_AS_GUEST, true);
        // commit() writes synchronously on the calling thread; the other setters use it the same
        // way.
        editor.commit();
    }
    public static void cancelGiveAsGuest(){
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(GIVE_AS_GUEST, false);
        editor.commit();
    }
    public static boolean isGiveAsGuest(){
        boolean isGiveAsGuest = getPreferences().getBoolean(GIVE_AS_GUEST, false);
        return isGiveAsGuest;
    }

    public static void logout(){
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(GIVE_LOGGED_IN, false);
        editor.commit();
        // The billing flag is cleared in a second, separate commit after the logged-in flag is
        // stored.
        setBillingInformationFilled(false);
    }

    public static void login(){
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(GIVE_LOGGED_IN, true);
        // Guest mode is switched off in the same commit that stores logged-in, so both keys change
        // together.
        editor.putBoolean(GIVE_AS_GUEST, false);
        editor.commit();
    }

    public static boolean isLoggedIn(){
        // Answers from AuthUtils, not from the GIVE_LOGGED_IN flag that login and logout store
        // here.
        return AuthUtils.isLoggedIn();
    }

    public static void setBillingInformationFilled(boolean isFilled) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(GIVE_BILLING_INFORMATION_FILLED, isFilled);
        editor.commit();
    }
    public static boolean isBillingInformationFilled() {
        boolean isBillingInformationFilled = getPreferences().getBoolean(GIVE_BILLING_INFORMATION_FILLED, false);
        return isBillingInformationFilled;
    }
}

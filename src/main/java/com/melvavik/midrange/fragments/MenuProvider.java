package com.melvavik.midrange.fragments;

import android.content.Intent;

public interface MenuProvider {

    /**
     * shows menu
     */
    void showMenu ();


    /**
     * starts the given activity
     * @param intent the activity intent
     */
    void startSpecialActivity (Intent intent);
}

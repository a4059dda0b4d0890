/*
 * Contract for an object that can show and hide its toolbars.
 */
package com.melvavik.midrange.fragments;

public interface IToolbarsController {

    void showToolbars ();
    void hideToolbars ();
}

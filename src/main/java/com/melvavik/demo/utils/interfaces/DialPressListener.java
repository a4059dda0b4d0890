/*
 * Callback receiving the string associated with a pressed dial button.
 */
package com.melvavik.demo.utils.interfaces;

public interface DialPressListener {
    void onDialButtonPressed(String s);
}

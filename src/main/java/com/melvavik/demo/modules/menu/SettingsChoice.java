/*
 * Wraps one integer choice; PROFILE is the only named value declared here.
 */
package com.melvavik.demo.modules.menu;

public class SettingsChoice {
    public int mChoice;

    public SettingsChoice(int choice) {
        mChoice = choice;
    }

    public int getChoice() {
        return mChoice;
    }

    public static final int PROFILE = 1;
}

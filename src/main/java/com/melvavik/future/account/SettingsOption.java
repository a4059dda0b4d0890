/*
 * Abstract base for one settings row: it holds a title and a Type, subclasses supply its view
 * holder, and both flags default to false.
 */
package com.melvavik.future.account;

public abstract class SettingsOption {
    public enum Type {
        CHECKBOX,
        SELECTION,
        MULTISELECT,
        INTEGER,
        CURRENCY,
        TEXT,
        PASSWORD
    }

    public String title;
    public Type type;
    public abstract BaseSettingViewHolder getViewHolder();

    public boolean isAuthentificationRequired() {
        return false;
    }

    public boolean isReadonly() {
        return false;
    }

}

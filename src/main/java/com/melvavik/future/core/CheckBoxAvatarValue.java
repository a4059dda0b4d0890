/*
 * Checkbox value that also carries an avatar string besides id, title and checked state.
 */
package com.melvavik.future.core;

public class CheckBoxAvatarValue extends CheckBoxValue {
    public String avatar;
    public CheckBoxAvatarValue(int id, String title, String avatar, boolean checked) {
        super(id, title, checked);
        this.avatar = avatar;
    }

}

package com.melvavik.core.models.configuration.settings.menu.item;

import com.google.gson.annotations.SerializedName;

/**
 * Settings of a CALL menu item: the phone number the item dials.
 */
public class CallSettings extends ItemSettings {
    @SerializedName("phone")
    public String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

/*
 * Settings for an about-us item that only fill the inherited sharing text, sharing email and help
 * text.
 */
package com.melvavik.core.models.configuration.settings.menu.item;

public class AboutUsSettings extends ItemSettings{

    public AboutUsSettings(String sharingText, String sharingEmail, String helpText) {
        super();

        this.sharingText = sharingText;
        this.sharingEmail = sharingEmail;
        this.helpText = helpText;
    }

}

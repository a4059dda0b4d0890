/*
 * Base for the typed settings that Item.initSettings binds with Gson from an item's settings map;
 * it carries the help and sharing fields that every item type shares.
 */
package com.melvavik.core.models.configuration.settings.menu.item;

import com.google.gson.annotations.SerializedName;

public abstract class ItemSettings {
  @SerializedName("help_text") public String helpText;
  @SerializedName("") public String appUrl;
  @SerializedName("sharing_email") public String sharingEmail;
  @SerializedName("sharing_text") public String sharingText;

  /**
   * Returns null at this level.
   */
  public String getDownloadUrl() {
    return null;
  }

  public String getHelpText() {
    return helpText;
  }

  public String getSharingEmail() {
    return sharingEmail;
  }

  public String getSharingText() {
    return sharingText;
  }

  public void setHelpText(String helpText) {
    this.helpText = helpText;
  }

  public void setSharingEmail(String sharingEmail) {
    this.sharingEmail = sharingEmail;
  }

  public void setSharingText(String sharingText) {
    this.sharingText = sharingText;
  }
}

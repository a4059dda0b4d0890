/*
 * Holds the account integration details read by Gson: an integration type plus registration,
 * registration-info and password-reset URLs, each available through a getter and a setter.
 */
package com.melvavik.core.models.configuration.settings;

import com.google.gson.annotations.SerializedName;

public class Integration {
  @SerializedName("type")
  public String type;

  @SerializedName("registration_url")
  public String registrationUrl;

  @SerializedName("registration_info_url")
  public String registrationInfoUrl;

  @SerializedName("reset_password_url")
  public String resetPasswordUrl;

  /**
   * Does not set registrationInfoUrl, so it stays null until Gson or setRegistrationInfoUrl fills
   * it.
   */
  public Integration(String type, String registrationUrl, String resetPasswordUrl) {
    super();
    this.type = type;
    this.registrationUrl = registrationUrl;
    this.resetPasswordUrl = resetPasswordUrl;
  }


  public String getRegistrationInfoUrl() {
    return registrationInfoUrl;
  }

  public String getRegistrationUrl() {
    return registrationUrl;
  }

  public String getResetPasswordUrl() {
    return resetPasswordUrl;
  }

  public String getType() {
    return type;
  }

  public void setRegistrationInfoUrl(String registrationInfoUrl) {
    this.registrationInfoUrl = registrationInfoUrl;
  }

  public void setRegistrationUrl(String registrationUrl) {
    this.registrationUrl = registrationUrl;
  }

  public void setResetPasswordUrl(String resetPasswordUrl) {
    this.resetPasswordUrl = resetPasswordUrl;
  }

  public void setType(String type) {
    this.type = type;
  }

}

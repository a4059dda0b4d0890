/*
 * Settings with three extra strings, the get_involved, request_more_info and questionnaire keys,
 * each with a plain getter and setter.
 */
package com.melvavik.core.models.configuration.settings.menu.item;

import com.google.gson.annotations.SerializedName;

public class MinistriesSettings extends ItemSettings {

  @SerializedName("get_involved") public String getInvolved;
  @SerializedName("request_more_info") public String requestMoreInfo;
  @SerializedName("questionnaire") public String questionnaire;

  /**
   * Also sets the inherited sharingText; helpText and sharingEmail remain null.
   */
  public MinistriesSettings(String getInvolved, String requestMoreInfo, String questionnaire, String sharingText) {
    this.getInvolved = getInvolved;
    this.requestMoreInfo = requestMoreInfo;
    this.questionnaire = questionnaire;
    this.sharingText = sharingText;
  }

  public String getGetInvolved() {
    return getInvolved;
  }

  public String getQuestionnaire() {
    return questionnaire;
  }

  public String getRequestMoreInfo() {
    return requestMoreInfo;
  }

  public void setGetInvolved(String getInvolved) {
    this.getInvolved = getInvolved;
  }

  public void setQuestionnaire(String questionnaire) {
    this.questionnaire = questionnaire;
  }

  public void setRequestMoreInfo(String requestMoreInfo) {
    this.requestMoreInfo = requestMoreInfo;
  }
}

/*
 * Carries push notification texts and options: the ok, cancel and view button labels, a refresh
 * flag, a project id and the notification title. Gson maps them from the snake_case keys, and the
 * getters and setters only read and write the public fields.
 */
package com.melvavik.core.models.configuration.settings;

import com.google.gson.annotations.SerializedName;

public class Push {

    @SerializedName("ok_btn")
    public String okBtn;
    @SerializedName("cancel_btn")
    public String cancelBtn;
    @SerializedName("view_btn")
    public String viewBtn;
    /**
     * Boxed Boolean, so it may stay null; unboxing getRefresh() in a condition would then throw a
     * NullPointerException.
     */
    @SerializedName("refresh")
    public Boolean refresh;
    @SerializedName("project_id")
    public String projectID;
    @SerializedName("notify_title")
    public String notifyTitle;

    /**
     * Assigns all six values as given; none is checked or defaulted.
     */
    public Push(String okBtn, String cancelBtn, String viewBtn, Boolean refresh, String projectID, String notifyTitle) {
        this.okBtn = okBtn;
        this.cancelBtn = cancelBtn;
        this.viewBtn = viewBtn;
        this.refresh = refresh;
        this.projectID = projectID;
        this.notifyTitle = notifyTitle;
    }

    public String getCancelBtn() {
        return cancelBtn;
    }

    public String getNotifyTitle() {
        return notifyTitle;
    }

    public String getOkBtn() {
        return okBtn;
    }

    public String getProjectID() {
        return projectID;
    }

    public Boolean getRefresh() {
        return refresh;
    }

    public String getViewBtn() {
        return viewBtn;
    }

    public void setCancelBtn(String cancelBtn) {
        this.cancelBtn = cancelBtn;
    }

    public void setNotifyTitle(String notifyTitle) {
        this.notifyTitle = notifyTitle;
    }

    public void setOkBtn(String okBtn) {
        this.okBtn = okBtn;
    }

    public void setProjectID(String projectID) {
        this.projectID = projectID;
    }

    public void setRefresh(Boolean refresh) {
        this.refresh = refresh;
    }

    public void setViewBtn(String viewBtn) {
        this.viewBtn = viewBtn;
    }
}

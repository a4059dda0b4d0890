/*
 * Holds six share labels and texts, read by Gson from the JSON keys in the annotations. The
 * constructor sets all six, and each field has a plain getter and setter. The fields are public,
 * so callers can also read and write them without the accessors.
 */
package com.melvavik.core.models.configuration.settings.menu.item;

import com.google.gson.annotations.SerializedName;

public class Share {

    @SerializedName("email_btn") public String emailBtn;
    @SerializedName("fb_btn") public String fbBtn;
    @SerializedName("sms_btn") public String smsBtn;
    @SerializedName("twitter_btn") public String twitterBtn;
    @SerializedName("follow_btn") public String followBtn;
    @SerializedName("share_text") public String shareText;

    /**
     * All six parameters are Strings, so arguments must come in the order emailBtn, fbBtn, smsBtn,
     * twitterBtn, followBtn, shareText; otherwise values land in the wrong field without any
     * compile error.
     */
    public Share(String emailBtn, String fbBtn, String smsBtn, String twitterBtn, String followBtn, String shareText) {

        this.emailBtn = emailBtn;
        this.fbBtn = fbBtn;
        this.smsBtn = smsBtn;
        this.twitterBtn = twitterBtn;
        this.followBtn = followBtn;
        this.shareText = shareText;
    }

    public String getEmailBtn() {

        return emailBtn;
    }

    public String getFbBtn() {

        return fbBtn;
    }

    public String getFollowBtn() {

        return followBtn;
    }

    public String getShareText() {

        return shareText;
    }

    public String getSmsBtn() {

        return smsBtn;
    }

    public String getTwitterBtn() {

        return twitterBtn;
    }

    public void setEmailBtn(String emailBtn) {

        this.emailBtn = emailBtn;
    }

    public void setFbBtn(String fbBtn) {

        this.fbBtn = fbBtn;
    }

    public void setFollowBtn(String followBtn) {

        this.followBtn = followBtn;
    }

    public void setShareText(String shareText) {

        this.shareText = shareText;
    }

    public void setSmsBtn(String smsBtn) {

        this.smsBtn = smsBtn;
    }

    public void setTwitterBtn(String twitterBtn) {

        this.twitterBtn = twitterBtn;
    }

}

/*
 * Holds an account item's about, connect, share and rate sections plus a navbar flag, filled
 * either through the constructor and setters or by parseJson. parseJson turns each nested map back
 * into JSON text and lets Gson build the matching inner class. It then reads show_on_navbar,
 * falling back to the field's default of true. getShare creates and keeps a default Share when
 * none was set, and getSharingText reads through getShare.
 */
package com.melvavik.core.models.configuration.settings.menu.item;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountSettings extends ItemSettings{

    @SerializedName("about")
    public About about;

    @SerializedName("connect")
    public Connect connect;

    @SerializedName("show_on_navbar")
    public boolean isShowOnNavbar = true;

    @SerializedName("share")
    public Share share;

    @SerializedName("rate")
    public Rate rate;

    public AccountSettings(About about, Connect connect, Share share, Rate rate) {
        super();

        this.about = about;
        this.connect = connect;
        this.share = share;
        this.rate = rate;
    }

    /**
     * Each of the four keys must be present and hold a Gson LinkedTreeMap. A missing key makes get
     * throw JSONException, which is printed and rethrown as NullPointerException with a message. A
     * value of another type fails the cast with a ClassCastException that is not caught here.
     * Sections are set in order, so a failure partway through throws before any object is
     * returned.
     */
    public static AccountSettings parseJson(JSONObject jsonObject) {
        Gson gson = new GsonBuilder().create();

        AccountSettings settings = new AccountSettings(null, null, null, null);

        try {
            LinkedTreeMap aboutMap = (LinkedTreeMap) jsonObject.get("about");
            // new JSONObject(map) renders the map as JSON text so Gson can read it into the inner
            // class.
            settings.setAbout(gson.fromJson(new JSONObject(aboutMap).toString(), About.class));
            // clear empties the map object that jsonObject itself still holds, so after parsing
            // the caller's about, connect and share entries are empty maps, while the rate map
            // keeps its entries.
            aboutMap.clear();

            LinkedTreeMap connMap = (LinkedTreeMap) jsonObject.get("connect");
            settings.setConnect(gson.fromJson(new JSONObject(connMap).toString(), Connect.class));
            connMap.clear();

            LinkedTreeMap shareMap = (LinkedTreeMap) jsonObject.get("share");
            settings.setShare(gson.fromJson(new JSONObject(shareMap).toString(), Share.class));
            shareMap.clear();

            LinkedTreeMap rateMap = (LinkedTreeMap) jsonObject.get("rate");
            settings.setRate(gson.fromJson(new JSONObject(rateMap).toString(), Rate.class));

            // Any failure while reading the flag is printed and leaves it at the default of true;
            // the sections already parsed are kept.
            try {
                // optBoolean keeps the current default when the key is absent.
                settings.setIsShowOnNavbar(jsonObject.optBoolean("show_on_navbar", settings.isShowOnNavbar()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new NullPointerException("invalid json in account settings");
        }

        return settings;
    }

    public About getAbout() {
        return about;
    }

    public Connect getConnect() {
        return connect;
    }

    public Rate getRate() {
        return rate;
    }

    /**
     * Stores a default Share built from fixed English labels and the inherited sharingText, so
     * later calls return that same object until setShare replaces it.
     */
    public Share getShare() {
        if (share == null) {
            share = new Share("Share by Email",
                    "Share via Facebook",
                    "Share by SMS",
                    "Share via Twitter",
                    "Follow US",
                    sharingText);
        }
        return share;
    }

    @Override
    public String getSharingText() {
        return getShare().getShareText();
    }

    public boolean isShowOnNavbar() {
        return isShowOnNavbar;
    }

    public void setAbout(About about) {
        this.about = about;
    }

    public void setConnect(Connect connect) {
        this.connect = connect;
    }

    public void setIsShowOnNavbar(boolean isShowOnNavbar) {
        this.isShowOnNavbar = isShowOnNavbar;
    }

    public void setRate(Rate rate) {
        this.rate = rate;
    }

    public void setShare(Share share) {
        this.share = share;
    }

    /**
     * Gson fills all six fields from the corp_* keys. The constructor sets all of them except
     * corpInstagramm, which has no setter and stays null unless it is read from JSON.
     */
    public class About {

        @SerializedName("corp_phone")
        public String corpPhone;

        @SerializedName("corp_url")
        public String corpUrl;

        @SerializedName("corp_email")
        public String corpEmail;

        @SerializedName("corp_facebook")
        public String corpFacebook;

        @SerializedName("corp_twitter")
        public String corpTwitter;

        @SerializedName("corp_instagramm")
        public String corpInstagramm;

        public About(String corpPhone, String corpUrl, String corpEmail, String corpFacebook, String corpTwitter) {
            this.corpPhone = corpPhone;
            this.corpUrl = corpUrl;
            this.corpEmail = corpEmail;
            this.corpFacebook = corpFacebook;
            this.corpTwitter = corpTwitter;
        }

        public String getCorpEmail() {
            return corpEmail;
        }

        public String getCorpFacebook() {
            return corpFacebook;
        }

        public String getCorpInstagramm() {
            return corpInstagramm;
        }

        public String getCorpPhone() {
            return corpPhone;
        }

        public String getCorpTwitter() {
            return corpTwitter;
        }

        public String getCorpUrl() {
            return corpUrl;
        }

        public void setCorpEmail(String corpEmail) {
            this.corpEmail = corpEmail;
        }

        public void setCorpFacebook(String corpFacebook) {
            this.corpFacebook = corpFacebook;
        }

        public void setCorpPhone(String corpPhone) {
            this.corpPhone = corpPhone;
        }

        public void setCorpTwitter(String corpTwitter) {
            this.corpTwitter = corpTwitter;
        }

        public void setCorpUrl(String corpUrl) {
            this.corpUrl = corpUrl;
        }
    }

    public class Connect {

        @SerializedName("fb_btn")
        public String fbBtn;

        @SerializedName("location_btn")
        public String locationBtn;

        @SerializedName("twitter_btn")
        public String twitterBtn;

        /**
         * The argument order (facebook, twitter, location) differs from the field order, so
         * positional callers must follow this signature.
         */
        public Connect(String fbBtn, String twitterBtn, String locationBtn) {
            this.fbBtn = fbBtn;
            this.twitterBtn = twitterBtn;
            this.locationBtn = locationBtn;
        }

        public String getFbBtn() {
            return fbBtn;
        }

        public String getLocationBtn() {
            return locationBtn;
        }

        public String getTwitterBtn() {
            return twitterBtn;
        }

        public void setFbBtn(String fbBtn) {
            this.fbBtn = fbBtn;
        }

        public void setLocationBtn(String locationBtn) {
            this.locationBtn = locationBtn;
        }

        public void setTwitterBtn(String twitterBtn) {
            this.twitterBtn = twitterBtn;
        }
    }

    public class Rate {

        @SerializedName("no_btn")
        public String noBtn;

        @SerializedName("question_text")
        public String questionText;

        @SerializedName("rate_btn")
        public String rateBtn;

        /**
         * Takes rateBtn first, unlike the declared field order of no_btn, question_text, rate_btn.
         */
        public Rate(String rateBtn, String noBtn, String questionText) {
            this.rateBtn = rateBtn;
            this.noBtn = noBtn;
            this.questionText = questionText;
        }

        public String getNoBtn() {
            return noBtn;
        }

        public String getQuestionText() {
            return questionText;
        }

        public String getRateBtn() {
            return rateBtn;
        }

        public void setNoBtn(String noBtn) {
            this.noBtn = noBtn;
        }

        public void setQuestionText(String questionText) {
            this.questionText = questionText;
        }

        public void setRateBtn(String rateBtn) {
            this.rateBtn = rateBtn;
        }
    }
}

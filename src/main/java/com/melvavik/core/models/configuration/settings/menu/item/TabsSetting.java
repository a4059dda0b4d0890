/*
 * Describes one tab with the same seventeen Gson-mapped strings as Tabs plus button_all_requests
 * and uri, and lets it travel between Android components in a Parcel. writeToParcel writes all
 * nineteen strings in a fixed order, the Parcel constructor reads them back in that same order,
 * and CREATOR is the entry point Android uses to rebuild instances. Every field also has a public
 * getter and setter, and the fields themselves are public.
 */
package com.melvavik.core.models.configuration.settings.menu.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TabsSetting implements Parcelable {

    @SerializedName("title") public String title;
    @SerializedName("type") public String type;
    @SerializedName("offer_quote") public String offer_quote;
    @SerializedName("offer_signature") public String offer_signature;
    @SerializedName("confirm_title") public String confirm_title;
    @SerializedName("statistics_title") public String statistics_title;
    @SerializedName("video_btn_title") public String video_btn_title;
    @SerializedName("video_link") public String video_link;
    @SerializedName("offer_btn_1") public String offer_btn_1;
    @SerializedName("offer_btn_2") public String offer_btn_2;
    @SerializedName("offer_btn_3") public String offer_btn_3;
    @SerializedName("offer_btn_4") public String offer_btn_4;
    @SerializedName("offer_btn_5") public String offer_btn_5;
    @SerializedName("offer_btn_6") public String offer_btn_6;
    @SerializedName("offer_currency") public String offer_currency;
    @SerializedName("tithe_quote") public String tithe_quote;
    @SerializedName("tithe_signature") public String tithe_signature;
    /**
     * The explicit null matches Java's default, so a TabsSetting from the two-argument constructor
     * has no value here until setButtonAllRequests or Gson sets one.
     */
    @SerializedName("button_all_requests") public String buttonAllRequests = null;
    @SerializedName("uri") public String uri = null;

    /**
     * Sets only title and type, leaving the other seventeen strings null. writeToParcel still
     * writes them, since Parcel.writeString accepts null and readString returns it.
     */
    public TabsSetting(String title, String type) {

        this.title = title;
        this.type = type;
    }

    public String getButtonAllRequests() {

        return buttonAllRequests;
    }

    public String getConfirm_title() {

        return confirm_title;
    }

    public String getOffer_btn_1() {

        return offer_btn_1;
    }

    public String getOffer_btn_2() {

        return offer_btn_2;
    }

    public String getOffer_btn_3() {

        return offer_btn_3;
    }

    public String getOffer_btn_4() {

        return offer_btn_4;
    }

    public String getOffer_btn_5() {

        return offer_btn_5;
    }

    public String getOffer_btn_6() {

        return offer_btn_6;
    }

    public String getOffer_currency() {

        return offer_currency;
    }

    public String getOffer_quote() {

        return offer_quote;
    }

    public String getOffer_signature() {

        return offer_signature;
    }

    public String getStatistics_title() {

        return statistics_title;
    }

    public String getTithe_quote() {

        return tithe_quote;
    }

    public String getTithe_signature() {

        return tithe_signature;
    }

    public String getTitle() {

        return title;
    }

    public String getType() {

        return type;
    }

    public String getUri() {

        return uri;
    }

    public String getVideo_btn_title() {

        return video_btn_title;
    }

    public String getVideo_link() {

        return video_link;
    }

    /**
     * The parameter name differs from the field, but this assigns the same buttonAllRequests field
     * that getButtonAllRequests returns.
     */
    public void setButtonAllRequests(String mButtonAllRequests) {

        this.buttonAllRequests = mButtonAllRequests;
    }

    public void setConfirm_title(String confirm_title) {

        this.confirm_title = confirm_title;
    }

    public void setOffer_btn_1(String offer_btn_1) {

        this.offer_btn_1 = offer_btn_1;
    }

    public void setOffer_btn_2(String offer_btn_2) {

        this.offer_btn_2 = offer_btn_2;
    }

    public void setOffer_btn_3(String offer_btn_3) {

        this.offer_btn_3 = offer_btn_3;
    }

    public void setOffer_btn_4(String offer_btn_4) {

        this.offer_btn_4 = offer_btn_4;
    }

    public void setOffer_btn_5(String offer_btn_5) {

        this.offer_btn_5 = offer_btn_5;
    }

    public void setOffer_btn_6(String offer_btn_6) {

        this.offer_btn_6 = offer_btn_6;
    }

    public void setOffer_currency(String offer_currency) {

        this.offer_currency = offer_currency;
    }

    public void setOffer_quote(String offer_quote) {

        this.offer_quote = offer_quote;
    }

    public void setOffer_signature(String offer_signature) {

        this.offer_signature = offer_signature;
    }

    public void setStatistics_title(String statistics_title) {

        this.statistics_title = statistics_title;
    }

    public void setTithe_quote(String tithe_quote) {

        this.tithe_quote = tithe_quote;
    }

    public void setTithe_signature(String tithe_signature) {

        this.tithe_signature = tithe_signature;
    }

    public void setTitle(String title) {

        this.title = title;
    }

    public void setType(String type) {

        this.type = type;
    }

    public void setUri(String uri) {

        this.uri = uri;
    }

    public void setVideo_btn_title(String video_btn_title) {

        this.video_btn_title = video_btn_title;
    }

    public void setVideo_link(String video_link) {

        this.video_link = video_link;
    }

    /**
     * Returns 0 because the object holds only Strings and no file descriptors, which is what the
     * CONTENTS_FILE_DESCRIPTOR bit would flag.
     */
    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * Writes the nineteen fields as a flat sequence of strings with no names or count, so the
     * Parcel constructor must read them in exactly this order. Adding, removing or reordering a
     * field here without the same change there shifts every later value into the wrong field.
     * flags is not used because no field needs special handling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeString(this.offer_quote);
        dest.writeString(this.offer_signature);
        dest.writeString(this.confirm_title);
        dest.writeString(this.statistics_title);
        dest.writeString(this.video_btn_title);
        dest.writeString(this.video_link);
        dest.writeString(this.offer_btn_1);
        dest.writeString(this.offer_btn_2);
        dest.writeString(this.offer_btn_3);
        dest.writeString(this.offer_btn_4);
        dest.writeString(this.offer_btn_5);
        dest.writeString(this.offer_btn_6);
        dest.writeString(this.offer_currency);
        dest.writeString(this.tithe_quote);
        dest.writeString(this.tithe_signature);
        dest.writeString(this.buttonAllRequests);
        dest.writeString(this.uri);
    }

    /**
     * Mirrors writeToParcel: each readString takes the next string in the Parcel, so the sequence
     * from title to uri must match the write order one for one. For example, if buttonAllRequests
     * were written before tithe_signature but read after it, each field would receive the other's
     * value.
     */
    public TabsSetting(Parcel in) {
        this.title = in.readString();
        this.type = in.readString();
        this.offer_quote = in.readString();
        this.offer_signature = in.readString();
        this.confirm_title = in.readString();
        this.statistics_title = in.readString();
        this.video_btn_title = in.readString();
        this.video_link = in.readString();
        this.offer_btn_1 = in.readString();
        this.offer_btn_2 = in.readString();
        this.offer_btn_3 = in.readString();
        this.offer_btn_4 = in.readString();
        this.offer_btn_5 = in.readString();
        this.offer_btn_6 = in.readString();
        this.offer_currency = in.readString();
        this.tithe_quote = in.readString();
        this.tithe_signature = in.readString();
        this.buttonAllRequests = in.readString();
        this.uri = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to unparcel the class, for example
     * when a TabsSetting is read from an Intent extra or a Bundle. Removing or renaming it makes
     * unparcelling fail at run time.
     */
    public static final Creator<TabsSetting> CREATOR = new Creator<TabsSetting>() {
        @Override
        public TabsSetting createFromParcel(Parcel source) {

            // Delegates to the Parcel constructor, which consumes the nineteen strings written by
            // writeToParcel.
            return new TabsSetting(source);
        }

        @Override
        public TabsSetting[] newArray(int size) {

            // Returns an array of nulls, sized for Parcel to fill when it unparcels TabsSetting
            // arrays.
            return new TabsSetting[size];
        }
    };
}

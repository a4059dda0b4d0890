/*
 * Describes one tab by title and type, plus optional quote, signature, button, video and currency
 * strings that Gson reads from the snake_case JSON keys in the annotations. Only title and type
 * have setters and constructor arguments; the rest stay null until Gson or a direct write to the
 * public fields sets them. TabsSetting carries the same seventeen fields plus two more and can be
 * parcelled, while this class cannot.
 */
package com.melvavik.core.models.configuration.settings.menu.item;

import com.google.gson.annotations.SerializedName;

public class Tabs {

    @SerializedName("title") public String title;
    @SerializedName("type") public String type;
    @SerializedName("offer_quote") public String offer_quote;
    @SerializedName("offer_signature") public String offer_signature;
    @SerializedName("confirm_title") public String confirm_title;
    @SerializedName("statistics_title") public String statistics_title;
    @SerializedName("video_btn_title") public String video_btn_title;
    @SerializedName("video_link") public String video_link;
    /**
     * Six numbered button strings, each mapped to its own numbered JSON key, offer_btn_1 through
     * offer_btn_6.
     */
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
     * Leaves every field but title and type null, so a Tabs built here has no offer, tithe or
     * video text until those fields are assigned.
     */
    public Tabs(String title, String type) {

        this.title = title;
        this.type = type;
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

    public String getVideo_btn_title() {

        return video_btn_title;
    }

    public String getVideo_link() {

        return video_link;
    }

    public void setTitle(String title) {

        this.title = title;
    }

    public void setType(String type) {

        this.type = type;
    }

}

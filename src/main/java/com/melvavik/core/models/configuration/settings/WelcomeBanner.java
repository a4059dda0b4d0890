/*
 * Describes a welcome banner with an id, url and title, plus a Report holding two links, one for
 * the closed event and one for the played event.
 */
package com.melvavik.core.models.configuration.settings;

import com.google.gson.annotations.SerializedName;

public class WelcomeBanner {


    /** Constants **/
    public static final String PREF_LAST_SHOWN = "wb_last_shown";

    /** Fields **/
    public int id;
    public String url;
    public String title;
    public Report report;

    /**
     * An inner class, not a static one, so each Report instance belongs to an enclosing
     * WelcomeBanner.
     */
    public class Report {
        @SerializedName("closed")
        public String onClosedLink;
        @SerializedName("played")
        public String onPlayedLink;

        public String getOnClosedLink() {
            return onClosedLink;
        }

        public String getOnPlayedLink() {
            return onPlayedLink;
        }
    }

    /** Getters **/

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public Report getReport() {
        return report;
    }
}

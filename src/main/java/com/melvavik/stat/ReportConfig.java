package com.melvavik.stat;

import com.google.gson.annotations.SerializedName;

/**
 * How statistics are reported, from the "reportingBad" object of the general settings. Without it,
 * or with enabled false, nothing is sent.
 */
public class ReportConfig {
    @SerializedName("enabled")
    public boolean enabled;

    /**
     * Where reports go: a path relative to the API base url, or an absolute url. Empty means
     * StatReport.DEFAULT_PATH.
     */
    @SerializedName("url")
    public String url;

    /**
     * Events collected before one report is sent; 0 or 1 sends every event at once.
     */
    @SerializedName("batch")
    public int batch;
}

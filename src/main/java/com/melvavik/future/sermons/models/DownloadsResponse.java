/*
 * Gson fills this holder from a JSON object, reading the "sermon" array into sermons and the
 * "serie" array into series.
 */
package com.melvavik.future.sermons.models;

import com.google.gson.annotations.SerializedName;
import com.melvavik.core.models.sermons.Series;
import com.melvavik.core.modules.sermons.Sermon;

import java.util.List;

public class DownloadsResponse {

    @SerializedName("sermon")
    public List<Sermon> sermons;

    @SerializedName("serie")
    public List<Series> series;
}

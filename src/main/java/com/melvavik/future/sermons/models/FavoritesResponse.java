/*
 * Gson maps a favorites payload onto two lists, taking sermons from its "sermon" key and series
 * from its "serie" key.
 */
package com.melvavik.future.sermons.models;

import com.google.gson.annotations.SerializedName;
import com.melvavik.core.models.sermons.Series;
import com.melvavik.core.modules.sermons.Sermon;

import java.util.List;

public class FavoritesResponse {

    @SerializedName("sermon")
    public List<Sermon> sermons;

    @SerializedName("serie")
    public List<Series> series;
}

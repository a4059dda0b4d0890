/*
 * Track row for a Series that hides the watch and listen icons after the base binding. onUpdate
 * rebinds from the view tag, but only when the tag holds an ITrackRecord, which it then casts to
 * Series.
 */
package com.melvavik.future.sermons;

import android.view.View;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.models.sermons.Series;
import com.melvavik.future.core.TrackViewHolder;

import su.calvarel.player.ITrackRecord;

public class SermonsSerieViewHolder extends TrackViewHolder<Series> {

    public SermonsSerieViewHolder(ModuleTheme theme, View itemView) {
        super(theme, itemView);
    }

    @Override
    public void onUpdate() {
        if (itemView.getTag() instanceof ITrackRecord) {
            ITrackRecord track = (ITrackRecord) itemView.getTag();
            bind((Series) track);
        }
    }

    @Override
    public void bind(Series series) {
        super.bind(series);

        // The icons are hidden after super.bind so the base binding cannot show them again, and
        // GONE frees their space.
        mWatchIcon.setVisibility(View.GONE);
        mListenIcon.setVisibility(View.GONE);
    }
}

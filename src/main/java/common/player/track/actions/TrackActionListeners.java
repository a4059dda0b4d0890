package common.player.track.actions;

import com.melvavik.core.modules.sermons.Sermon;
import com.melvavik.future.core.TrackViewHolder;

public final class TrackActionListeners {
    private TrackActionListeners() {
    }

    /**
     * Toggles the track's favourite state in the local tracks store.
     */
    public static final TrackViewHolder.ActionsListener defaultActionsListener =
            data -> Sermon.manager().toggleFavorite(data);
}

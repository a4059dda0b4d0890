/*
 * Shows the player's favorite tracks as a list filled from the sermon manager's favorites
 * collection rather than from a data source client. While the fragment is resumed it listens for
 * favorites changes, and on each change it rebuilds the adapter from the manager's whole
 * collection. Each row carries a swipe menu whose delete action toggles the favorite through the
 * manager. Selecting a row opens either a selector, for videos, or the player, handing over the
 * full list and the chosen position.
 */
package com.melvavik.future.player;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import shared.layout.view.inflate.ViewInflateHelper;

import com.melvavik.core.datasource.IDataSourceClient;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.modules.sermons.FavoriteRecord;
import com.melvavik.core.modules.sermons.Sermon;
import com.melvavik.future.core.BaseTrackRecordsListFragment;
import com.melvavik.future.core.TrackViewHolder;
import com.melvavik.kcm.R;
import com.melvavik.midrange.widgets.SwipeMenu;

import java.util.ArrayList;
import java.util.Collection;

import su.calvarel.player.ITrackRecord;
import su.calvarel.player.TracksStore;

public class PlayerFavoritesFragment extends BaseTrackRecordsListFragment<FavoriteRecord, FavoriteViewHolder> implements TracksStore.FavoritesListener, TrackViewHolder.ActionsListener {

    public static final String TAG = "PlayerFavorites[F]";

    @Override
    public Drawable getPlaceholderDrawable() {
        return getContext().getResources().getDrawable(R.drawable.pict_placeholder_fav);
    }

    @Override
    public IDataSourceClient getDataSourceClient() {
        // No data source client: rows come only from onFavoritesChanged, which reads the manager's
        // favorites.
        return null;
    }

    @Override
    public FavoriteViewHolder makeViewHolder(ModuleTheme theme, ViewGroup parent) {
        // Every row gets its own swipe menu, and this fragment as its track actions listener, so a
        // row's favorite toggle reaches toggleFavorite below.
        FavoriteViewHolder holder = new FavoriteViewHolder(theme, ViewInflateHelper.inflate(parent, R.layout.player_favorite_track_list_item, parent, false), makeMenuView());

        holder.addTrackActionsListener(
                this
        );

        return holder;
    }

    public View makeMenuView() {
        // One red trash action is added; the click listener receives the row's item, which must be
        // an ITrackRecord for the cast below.
        return new SwipeMenu.Builder(getContext(), 0)
                .add(R.id.remove, R.drawable.ico_trash, R.string.swipe_to_delete, new ColorDrawable(0xffff0000),
                        new SwipeMenu.OnItemClickListener() {
                            @Override
                            public void onSwipeMenuClick(View view, Object item) {
                                Log.d(TAG, "click:" + view + ", " + item);
                                // Only the remove action acts: it toggles the item's favorite
                                // state in the manager and redraws the current rows; the list
                                // itself is rebuilt only when the manager calls
                                // onFavoritesChanged.
                                if (view.getId() == R.id.remove) {
                                    toggleFavorite((ITrackRecord) item);
                                    getAdapter().notifyDataSetChanged();
                                }
                            }
                        }
                )
                .build();
    }

    @Override
    public void toggleFavorite(ITrackRecord item) {
        Sermon.manager().toggleFavorite(item);
    }

    @Override
    public void subscribeDataSource() {
        // The empty state shows until the first change callback fills the adapter.
        showEmpty();
        Sermon.manager().registerFavoritesListener(this);
    }

    @Override
    public void unsubscribeDataSource() {
        super.unsubscribeDataSource();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration follows resume and pause, so no change callbacks arrive while the fragment
        // is paused.
        Sermon.manager().registerFavoritesListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Sermon.manager().unregisterFavoritesListener(this);
    }

    @Override
    public void onFavoritesChanged() {
        Collection favorites = Sermon.manager().getFavorites();

        // The adapter is cleared, then refilled at position 0 with a copy of the collection, so
        // removed favorites vanish and row order follows the manager's collection.
        this.getAdapter().clear();
        this.getAdapter().update(0, new ArrayList<>(favorites));

        // Progress is hidden on every callback; with zero items, for example after the last
        // favorite is removed, the empty state returns.
        hideProgress();
        if (this.getAdapter().getItemCount() < 1) {
            showEmpty();
        }
    }

    @Override
    public void onContentRecordSelected(FavoriteRecord contentRecord) {
        // Both targets get the adapter's items and the selected record's index, so playback can
        // move through the list, plus this fragment's own arguments.
        if (contentRecord.isVideo() ) {
            showNext(PlayerSelectorFragment.newInstance(
                    getContext(),
                    contentRecord,
                    getAdapter().getItems(),
                    getAdapter().indexOf(contentRecord),
                    getArguments()
            ));
        } else {
            showNext(PlayerPlayerFragment.newInstance(
                    getContext(),
                    contentRecord,
                    getAdapter().getItems(),
                    getAdapter().indexOf(contentRecord),
                    getArguments()
            ));
        }
    }
}

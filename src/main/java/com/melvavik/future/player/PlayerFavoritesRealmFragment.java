/*
 * Shows favorites as a paged list read from Realm through the sermons data source, reusing the
 * sermons Realm fragment with a customised presenter. Rows hold FavoriteRecord wrappers; before
 * listening, watching or selecting, the presenter unwraps them into Sermon objects so the parent
 * fragment's handlers receive sermons. Swiping a row to delete clears the sermon's favorite flag
 * and writes the sermon back to the default Realm inside a transaction, then redraws the adapter.
 */
package com.melvavik.future.player;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import common.player.track.actions.TrackActionListeners;
import shared.layout.view.inflate.ViewInflateHelper;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.modules.sermons.FavoriteRecord;
import com.melvavik.core.modules.sermons.Sermon;
import com.melvavik.core.modules.sermons.SermonsDataSource;
import com.melvavik.future.core.ContentViewHolder;
import com.melvavik.future.core.TrackViewHolder;
import com.melvavik.future.sermons.PagedRecyclerViewPresenter;
import com.melvavik.future.sermons.SermonsSermonsRealmFragment;
import com.melvavik.kcm.R;
import com.melvavik.midrange.widgets.SwipeMenu;
import com.talvevex.realmpaginator.RealmPagedList;

import io.realm.ImportFlag;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import su.calvarel.player.IContentRecord;
import su.calvarel.player.ITrackRecord;

public class PlayerFavoritesRealmFragment extends SermonsSermonsRealmFragment {

    public static final String TAG = "PlayerFavorite[RF]";


    @Override
    public PagedRecyclerViewPresenter createPresenter(View view) {
        // The anonymous presenter is bound to this fragment, its view and theme, and overrides how
        // rows are built, subscribed, selected and removed.
        return
                new PagedTrackRecordRecyclerViewPresenter(this, view, getTheme()) {

                    @Override
                    public void invokeDoListen(ITrackRecord track, List playlist) {
                        // The paged playlist holds FavoriteRecord items, so it is unwrapped into
                        // sermons first; the track itself is cast straight to Sermon and must
                        // already be one.
                        PlayerFavoritesRealmFragment.this.doListen((Sermon) track, wrap(playlist));
                    }


                    @Override
                    public void invokeDoWatch(ITrackRecord item) {
                        PlayerFavoritesRealmFragment.this.doWatch(item);
                    }


                    @Override
                    public View makeMenuView() {
                        // Same red trash action as the list-based favorites screen, but removal
                        // goes through Realm instead of the sermon manager.
                        return new SwipeMenu.Builder(getContext(), 0)
                                .add(R.id.remove, R.drawable.ico_trash, R.string.swipe_to_delete, new ColorDrawable(0xffff0000),
                                        new SwipeMenu.OnItemClickListener() {
                                            @Override
                                            public void onSwipeMenuClick(View view, Object item) {
                                                Log.d("PagedTRRV[P]", "click:" + view + ", " + item);
                                                if (view.getId() == R.id.remove) {
                                                    Sermon sermon = (Sermon) item;

                                                    // The flag is only ever cleared here: an item that
                                                    // is no longer a favorite is left alone, so a
                                                    // repeated click cannot add it back. The adapter is
                                                    // redrawn either way.
                                                    if (sermon.isFavorite) {
                                                        invertFavoriteFlag((Sermon) item);
                                                    }

                                                    getAdapter().notifyDataSetChanged();
                                                }
                                            }
                                        }
                                )
                                .build();

                    }


                    private void invertFavoriteFlag(final Sermon sermon) {
                        // The flag and favorite time are changed in memory first, then persisted;
                        // CHECK_SAME_VALUES_BEFORE_SET makes Realm write only fields whose values
                        // differ.
                        sermon.isFavorite = !sermon.isFavorite;
                        sermon.mFavoritedAt = new Date();

                        // A Realm instance is opened per call and closed in the finally block even
                        // when the transaction throws; executeTransaction cancels the write if
                        // execute fails.
                        Realm realm = Realm.getDefaultInstance();
                        try {
                            realm.executeTransaction(new Realm.Transaction() { // Write to the DB
                                @Override
                                public void execute(Realm db) {
                                    db.copyToRealmOrUpdate(sermon, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);
                                }
                            });
                        } finally {
                            if (realm != null)
                                realm.close();
                        }
                    }

                    @Override
                    public ContentViewHolder makeViewHolder(ModuleTheme theme, ViewGroup parent) {
                        // Rows use the favorite row layout with the default track actions listener
                        // rather than this fragment.
                        TrackViewHolder<FavoriteRecord> holder = new FavoriteViewHolder(theme, ViewInflateHelper.inflate(parent, R.layout.player_favorite_track_list_item, parent, false), makeMenuView());

                        holder.addTrackActionsListener(
                                TrackActionListeners.defaultActionsListener
                        );

                        return holder;
                    }


                    @Override
                    public RealmPagedList subscribe() {
                        // The data source must be a SermonsDataSource or the cast throws; it
                        // returns the favorites paged list for the menu item's URI, with this
                        // presenter passed along.
                        return ((SermonsDataSource) PlayerFavoritesRealmFragment.this.datasource())
                                .favorites(PlayerFavoritesRealmFragment.this.getMenuItem().getUri(), this);
                    }


                    @Override
                    public Drawable getPlaceholderDrawable() {
                        return getDrawable(R.drawable.pict_placeholder_fav);
                    }


                    @Override
                    public void onContentRecordSelected(IContentRecord record) {
                        // Selection unwraps the FavoriteRecord so the base handler works on the
                        // Sermon; any other record type throws ClassCastException.
                        super.onContentRecordSelected(((FavoriteRecord) record).getSermon());
                    }


                    @Override
                    public List<Sermon> wrap(List records) {
                        List<Sermon> sermons = new ArrayList<>();

                        for (Object r : records) {
                            sermons.add(((FavoriteRecord) r).getSermon());
                        }

                        return sermons;
                    }
                };
    }

}

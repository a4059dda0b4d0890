/*
 * A paged list presenter for track records. It builds TrackViewHolder rows and offers a swipe menu
 * whose delete action unfavorites a Sermon and saves it to Realm. It also decides what a picked
 * row does. A video Sermon reopens the player if its audio is already playing; otherwise it gets a
 * PlayerSelectorPopup whose listen, watch and share choices call back into this presenter. Every
 * other record opens the player directly. invokeDoListen and invokeDoWatch are empty here, and
 * subclasses override them to start playback.
 */
package com.melvavik.future.player;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.modules.sermons.Sermon;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.modules.base.ContentDescription;
import com.melvavik.future.core.BadgesManager;
import com.melvavik.future.core.ContentViewHolder;
import com.melvavik.future.core.TrackViewHolder;
import com.melvavik.future.sermons.PagedRecyclerViewPresenter;
import com.melvavik.kcm.R;
import com.melvavik.midrange.activities.LauncherActivityOld;
import com.melvavik.midrange.widgets.SwipeMenu;

import io.realm.ImportFlag;
import io.realm.Realm;
import io.realm.RealmModel;

import java.util.Date;
import java.util.List;

import su.calvarel.player.IContentRecord;
import su.calvarel.player.ITrackRecord;

public abstract class PagedTrackRecordRecyclerViewPresenter<T extends IContentRecord & RealmModel, VH extends ContentViewHolder<T>> extends PagedRecyclerViewPresenter<T, VH> {
	public static final String TAG = "PagedTRRV[P]";

	public PagedTrackRecordRecyclerViewPresenter(View view, ModuleTheme theme) {
		super(view, theme);
	}

	public PagedTrackRecordRecyclerViewPresenter(BaseModuleFragment module, View view, ModuleTheme theme) {
		super(module, view, theme);
	}

	/**
	 * Empty by default; subclasses override it to play record within collection.
	 */
	public void invokeDoListen(ITrackRecord record, List<T> collection) {

	}

	/**
	 * Empty by default; subclasses override it to start video for record.
	 */
	public void invokeDoWatch(ITrackRecord record) {

	}

	/**
	 * The menu has one red trash action. Its listener casts the swiped item to Sermon, so the list
	 * items must be Sermons for the action to work.
	 */
	public View makeMenuView() {
		return new SwipeMenu.Builder(getContext(), 0).add(R.id.remove, R.drawable.ico_trash, R.string.swipe_to_delete, new ColorDrawable(Color.RED), new SwipeMenu.OnItemClickListener() {
			@Override public void onSwipeMenuClick(View view, Object item) {
				Log.d(TAG, "click:" + view + ", " + item);
				if (view.getId() == R.id.remove) {
					Sermon sermon = (Sermon) item;
					// Only a favorited sermon is flipped, so the action never turns an unfavored
					// one into a favorite. The adapter is refreshed either way.
					if (sermon.isFavorite) {
						invertFavoriteFlag(sermon);
					}
					getAdapter().notifyDataSetChanged();
				}
			}
		}).build();
	}

	/**
	 * Flips the flag and stamps mFavoritedAt with the current time before writing, so the saved
	 * object carries both changes.
	 */
	private void invertFavoriteFlag(Sermon favorite) {
		favorite.isFavorite = ! favorite.isFavorite;
		favorite.mFavoritedAt = new Date();

		// try-with-resources closes the Realm instance once the transaction has run.
		try (Realm db = Realm.getDefaultInstance()) {
			db.executeTransaction(new Realm.Transaction() {
				@Override
				public void execute(Realm realm) {
					// copyToRealmOrUpdate inserts the object or overwrites the row with the same
					// primary key. CHECK_SAME_VALUES_BEFORE_SET skips fields whose values did not
					// change.
					db.copyToRealmOrUpdate(favorite, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);
				}
			});
		}
	}

	/**
	 * The row is inflated without attaching it to parent, since the RecyclerView adds it itself.
	 * The cast to VH is unchecked.
	 */
	@Override public VH makeViewHolder(ModuleTheme theme, ViewGroup parent) {
		return (VH) new TrackViewHolder<T>(theme, LayoutInflater.from(parent.getContext()).inflate(R.layout.track_record_layout, parent, false));
	}

	@Override public void onContentRecordSelected(final IContentRecord record) {
		// Marks the record as seen for this menu item before any branch runs, so the badge updates
		// however the pick is handled.
		BadgesManager.getInstance(getContext()).markSeen(getMenuItemF(), record);

		if (record instanceof Sermon) {
			Sermon item = (Sermon) record;
			boolean isVideo = item.isVideo();
			// Only video sermons reach the popup. Audio sermons and non-Sermon records fall
			// through to the direct launch at the end.
			if (isVideo) {
				Sermon track = (Sermon) record;

				// When this audio URI is already playing, the player is shown straight away and
				// receives -1 as its index argument.
				if (Sermon.manager().isPlaying(track.getAudioURI())) {
					showTopF(PlayerPlayerFragment.newInstance(getContext(), track, wrap(getCollection()), -1, getArgumentsF()));
				} else {
					// показать списко вариантов для просмотра
					new PlayerSelectorPopup(getTheme(), (ViewGroup) getViewF(), (ITrackRecord) record, wrap(getCollection()), -1, getMenuItemF().getId()) {

						// Puts the activity back into fullscreen after the popup closes; the cast
						// requires the host activity to be a LauncherActivityOld.
						@Override public void onDismiss() {
							super.onDismiss();
							((LauncherActivityOld)getActivityF()).fullscreen();
						}

						@Override
						public void onFavorite(ITrackRecord record) {
							super.onFavorite(record);
						}

						@Override public void onListen(ITrackRecord record) {
							super.onListen(record);
							// Passes the presenter's raw collection to the hook, not the wrapped
							// list the popup was given.
							invokeDoListen((Sermon) record, getCollection());
						}

						// This record-less share sends empty details and content id 0, so only the
						// menu id identifies what is shared.
						@Override public void onShare() {
							ContentDescription description = new ContentDescription();
							description.details = "";
							description.contentId = 0;
							description.menuId = getMenuItemF().getId();
							invokeOnShare(description);
						}

						@Override public void onWatch(ITrackRecord record) {
							super.onWatch(record);
							invokeDoWatch(record);
						}

						// Shares the chosen record's title and id together with the menu id.
						@Override public void onShare(ITrackRecord record) {
							ContentDescription description = new ContentDescription();
							description.menuId = getMenuItemF().getId();
							description.details = record.getTitle();
							description.contentId = record.getId();
							invokeOnShare(description);
						}

					}.showAt(Gravity.CENTER, 0, 0);
				}
				// Returning here stops the fallback launch below from also running after the popup
				// or the player was shown.
				return;
			}
		}
		// Records that are not video Sermons open the player directly, with the wrapped collection
		// and index -1.
		showTopF(PlayerPlayerFragment.newInstance(getContext(), (ITrackRecord) record, wrap(getCollection()), -1, getArgumentsF()));
	}

}

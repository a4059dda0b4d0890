/*
 * A bookmarks list that builds its rows from the player's stored bookmarks rather than from a data
 * source. subscribeDataSource turns each TrackBookmark into a bare Sermon carrying its length,
 * image and title, then replaces the adapter's contents. It shows the empty state when there are
 * no bookmarks. A favorites change runs the same rebuild, and a ready controller is asked to
 * refresh.
 */
package com.melvavik.future.player;

import android.graphics.drawable.Drawable;

import com.melvavik.core.datasource.IDataSourceClient;
import com.melvavik.core.datasource.IDataSourceController;
import com.melvavik.core.modules.sermons.Sermon;
import com.melvavik.future.bookmarks.Api;
import com.melvavik.future.core.BaseTrackRecordsListFragment;
import com.melvavik.future.core.TrackViewHolder;
import com.melvavik.kcm.R;

import java.util.ArrayList;
import java.util.List;

import su.calvarel.player.IContentRecord;
import su.calvarel.player.ITrackRecord;
import su.calvarel.player.TrackBookmark;
import su.calvarel.player.TracksStore;

public class PlayerBookmarksFragment extends BaseTrackRecordsListFragment implements TracksStore.FavoritesListener, TrackViewHolder.ActionsListener {

	@Override public IDataSourceClient getDataSourceClient() {

		// The returned client only reports Api.Bookmark as its record class; all of its callbacks
		// do nothing.
		return new IDataSourceClient<List<Api.Bookmark>>() {
			@Override public void onHead(List<Api.Bookmark> list) {

			}

			@Override public void onPage(List<Api.Bookmark> list) {

			}

			@Override public void onChanged(long l) {

			}

			@Override public void onFinish() {

			}

			@Override
			public Class getContentRecordClass() {
				return Api.Bookmark.class;
			}

			@Override
			public void onComplete() {

			}
		};
	}

	@Override public Drawable getPlaceholderDrawable() {
		return getContext().getResources().getDrawable(R.drawable.pict_placeholder_bookmarks);

	}

	@Override public void onControllerReady(IDataSourceController controller) {
		controller.refresh();
	}

	@Override public void onFavoritesChanged() {
		subscribeDataSource();
	}

	@Override public void toggleFavorite(ITrackRecord record) {

	}

	/**
	 * Each Sermon gets only the three fields copied from its bookmark.
	 */
	@Override public void subscribeDataSource() {
		List<TrackBookmark> bookmarks = Sermon.manager().getBookmarks();
		List<ITrackRecord> records = new ArrayList<>();
		for (TrackBookmark bookmark: bookmarks){
			Sermon s = new Sermon();
			s.setAudioLength(bookmark.length);
			s.setImage(bookmark.image);
			s.setTitle(bookmark.title);
			records.add(s);
		}
		// Clearing before update(0, ...) makes the list exactly the current bookmarks instead of
		// adding them after old rows.
		getAdapter().clear();
		getAdapter().update(0, records);
		hideProgress();
		// With zero bookmarks the adapter stays cleared and the empty state replaces the progress
		// indicator.
		if (bookmarks.size() < 1){
			showEmpty();
		}

	}

	@Override public void onContentRecordSelected(IContentRecord record) {

	}
}

/*
 * A Realm-backed bookmarks tab. Its presenter subscribes to the data source's paged bookmarks for
 * this menu item and shows each BookmarkRecord as its sermon, with the row's duration text
 * replaced by the bookmark's position. Picking a bookmark remembers it and starts listening at
 * that position through the fragment's doListen. The collection handed to the player is the list
 * of sermons behind the bookmarks. No swipe menu view is built for these rows.
 */
package com.melvavik.future.player;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.models.sermons.BookmarkRecord;
import com.melvavik.core.modules.sermons.Sermon;
import com.melvavik.core.modules.sermons.SermonsDataSource;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.utils.DomainDateUtils;
import com.melvavik.future.core.ContentViewHolder;
import com.melvavik.future.core.TrackViewHolder;
import com.melvavik.future.sermons.PagedRecyclerViewPresenter;
import com.melvavik.future.sermons.SermonsSermonsRealmFragment;
import com.melvavik.kcm.R;
import com.talvevex.realmpaginator.RealmPagedList;

import java.util.ArrayList;
import java.util.List;

import su.calvarel.player.IContentRecord;
import su.calvarel.player.ITrackRecord;

public class PlayerBookmarksRealmFragment extends SermonsSermonsRealmFragment {
	public static final String TAG = "PlayerFavorite[RF]";

	@Override public PagedRecyclerViewPresenter createPresenter(View v) {
		return new PagedTrackRecordRecyclerViewPresenter<BookmarkRecord, ContentViewHolder<BookmarkRecord>>(this, v, getTheme()) {
			@Override public Drawable getPlaceholderDrawable() {
				return getDrawable(R.drawable.pict_placeholder_bookmarks);
			}

			@Override public void invokeDoListen(ITrackRecord record, List collection) {
				// The start is getStart times 1000; for example, a bookmark start of 90 becomes
				// 90000. Without a selected bookmark, playback starts at 0.
				long start = mSelectedBookmark != null? mSelectedBookmark.getStart() * 1000L : 0L;
				PlayerBookmarksRealmFragment.this.doListen((Sermon) record, start, wrap(collection));
			}

			@Override public void invokeDoWatch(ITrackRecord record) {
				PlayerBookmarksRealmFragment.this.doWatch(record);
			}

			// No menu view is built, so the rows are given null.
			@Override public View makeMenuView() {
				return null;
			}

			// Set on each bookmark pick and read by invokeDoListen for the start offset; it keeps
			// the most recent pick.
			public BookmarkRecord mSelectedBookmark = null;

			@Override public void onContentRecordSelected(IContentRecord record) {
				// Clears the player's current track record before handling the pick.
				MidrangeApp.from(v.getContext()).getPlayer().resetCurrentTrackRecord();
				if (record instanceof BookmarkRecord) {
					mSelectedBookmark = (BookmarkRecord) record;
					invokeDoListen(mSelectedBookmark.getSermon(), getCollection());
				} else {
					super.onContentRecordSelected(((BookmarkRecord) record).getSermon());
				}
			}

			@Override public ContentViewHolder makeViewHolder(ModuleTheme theme, ViewGroup container) {
				return new TrackViewHolder(theme, LayoutInflater.from(getContext()).inflate(R.layout.track_record_bookmark_layout, container, false), makeMenuView()){

					public BookmarkRecord mBookmarkRecord = null;

					// Binds the row to the bookmark's sermon and keeps the bookmark for
					// formatDuration. Records of any other type are ignored.
					@Override public void bind(IContentRecord record) {
						if (record instanceof BookmarkRecord){
							BookmarkRecord rec = (BookmarkRecord) record;
							mBookmarkRecord = rec;
							super.bind(rec.getSermon());
						}
					}

					// Clearing mBookmarkRecord on unbind keeps a recycled row from showing an old
					// bookmark's position.
					@Override public void unbind() {
						super.unbind();
						mBookmarkRecord = null;
					}

					// Shows the bookmark position instead of the sermon length; a start of 125 is
					// formatted from 125000.
					@Override public String formatDuration(IContentRecord emptyRecord) {
						if (null != mBookmarkRecord){
							return DomainDateUtils.formatDuration(mBookmarkRecord.getStart() * 1000L);
						} else {
							return super.formatDuration(emptyRecord);
						}
					}
				};
			}

			// Casts the fragment's data source to SermonsDataSource and requests the bookmarks
			// under the menu item's URI, passing this presenter in.
			@Override public RealmPagedList subscribe() {
				return ((SermonsDataSource)PlayerBookmarksRealmFragment.this.datasource()).bookmarks(PlayerBookmarksRealmFragment.this.getMenuItem().getUri(), this);
			}

			@Override public List<ITrackRecord> wrap(List<BookmarkRecord> collection) {

				// A non-empty list maps each bookmark to its sermon in the same order; an empty
				// list is handled by the parent's wrap.
				if (collection.size()>0){
					List<ITrackRecord> result = new ArrayList<>();
					for (BookmarkRecord rec : collection){
						result.add(rec.getSermon());
					}
					return result;

				} else {
					return super.wrap(collection);
				}
			}
		};
	}

}

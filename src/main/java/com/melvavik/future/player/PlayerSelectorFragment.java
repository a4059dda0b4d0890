/*
 * Shows one track from a player collection and turns the presenter's button callbacks into
 * actions: download, favorite, share, watch, listen and the author popup. newInstance registers
 * the collection with the app's player and puts only its id and the position into the arguments.
 * bind() and onListen() use that id to fetch the track back. onViewCreated builds a
 * TrackRecordPresenter subclass first and then calls bind(); the presenter's own bind routes
 * favorite and author clicks back to this fragment for each record it shows. A favorite toggle
 * changes the Sermon object, writes it to Realm, then rebinds the record so the view redraws.
 */
package com.melvavik.future.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.modules.sermons.Sermon;
import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.modules.base.ContentDescription;
import com.melvavik.demo.modules.base.IShareableFragment;
import com.melvavik.demo.player.VideoActivity;
import com.melvavik.kcm.R;
import com.melvavik.midrange.presenters.TrackRecordPresenter;
import com.melvavik.midrange.widgets.AuthorPopup;

import io.realm.ImportFlag;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import su.calvarel.player.IAuthor;
import su.calvarel.player.ITrackRecord;

public class PlayerSelectorFragment extends BaseModuleFragment implements TrackRecordPresenter.Listener, IShareableFragment {

	/**
	 * Created in onViewCreated and null before that, so bind(), unbind(), applyTheme() and the
	 * presenter callbacks must not run earlier.
	 */
	public TrackRecordPresenter mTrackRecordPresenter;
	public static final String ARG_COLLECTION_ID = "collid";
	public static final String ARG_POSITION_IN_COLLECTION = "argpos";
	public static final String ARG_ALBUM_TITLE = "album.title";

	/**
	 * Looks up the collection by the stored id and binds the entry at the stored position. Nothing
	 * is bound when there are no arguments, the collection is null, or the index is at or past its
	 * size. For example, id 3 with position 2 binds the third item of collection 3 only if that
	 * collection has at least three items.
	 */
	private void bind() {
		final Bundle args = getArguments();
		if (args != null) {
			final List<ITrackRecord> collection = MidrangeApp.from(getContext())
					.getPlayer().getCollection(args.getInt(ARG_COLLECTION_ID));
			final int index = args.getInt(ARG_POSITION_IN_COLLECTION);
			if (collection != null && index < collection.size())
				mTrackRecordPresenter.bind(collection.get(index));
		}
	}

	/**
	 * Writes into and reuses the caller's args bundle, so it must not be null. The player holds
	 * the collection under the returned id instead of the bundle. An album title for
	 * bindCollection must already be in args under ARG_ALBUM_TITLE.
	 */
	public static BaseModuleFragment newInstance(Context context, ITrackRecord trackRecord,
	                                             List<ITrackRecord> collection, int index, Bundle args) {
		final PlayerSelectorFragment fragment = new PlayerSelectorFragment();
		final int collectionId = MidrangeApp.from(context).getPlayer().registerCollection(collection);
		final ArrayList<String> trackRecords = new ArrayList<>();
		for (ITrackRecord trackRecord1 : collection) {
			trackRecords.add(trackRecord1.getAudioURI());
		}

		args.putInt(ARG_COLLECTION_ID, collectionId);
		args.putInt(ARG_POSITION_IN_COLLECTION, index);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public ContentDescription getContentDescription() {
		return null;
	}

	private void showAuthor(IAuthor author) {
		showAuthorPopup(author);
	}

	/**
	 * Expects a Sermon, since the cast throws otherwise; onFavorite checks this before calling.
	 * The flag and the timestamp are changed on the object first, and the timestamp is set on both
	 * favoriting and unfavoriting. The object is then copied into Realm inside a transaction,
	 * where CHECK_SAME_VALUES_BEFORE_SET writes only the fields whose values differ. The try block
	 * closes the Realm instance, and the rebind afterwards redraws the favorite state.
	 */
	private void toggleFavorite(ITrackRecord record, ImageButtonIF ibif) {
		//toggle favorite-state
		Sermon data = (Sermon) record;
		data.realmSet$isFavorite(!data.realmGet$isFavorite());
		data.realmSet$mFavoritedAt(new Date());
		//copy to realm
		try (Realm db = Realm.getDefaultInstance()) {
			db.executeTransaction(new Realm.Transaction() {
				@Override
				public void execute(Realm realm) {
					db.copyToRealmOrUpdate(data, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);
				}
			});
		}
		mTrackRecordPresenter.bind(record);
	}

	private void unbind() {
		mTrackRecordPresenter.unbind();
	}

	@Override
	public void applyTheme(View view, ModuleTheme moduleTheme) {
		super.applyTheme(view, moduleTheme);
		mTrackRecordPresenter.applyTheme(moduleTheme);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_player2_selector;
	}

	@Override
	public void onDownload(ITrackRecord record) {
		// Resets the shown progress to zero so the indicator starts empty for the new download.
		mTrackRecordPresenter.setDownloadProgress(0);
		Sermon.manager().startDownloads(record.getAudioURI(), record);
	}

	@Override
	public void onFavorite(ITrackRecord record) {
		// Records that are not a Sermon are ignored, which keeps the cast in toggleFavorite from
		// failing.
		if (record instanceof Sermon) toggleFavorite((Sermon) record, null);
	}

	@Override
	public void onListen(ITrackRecord record) {
		// With no arguments the next fragment gets a null list and index 0.
		List<ITrackRecord> l = null;
		int index = 0;
		Bundle args = getArguments();
		if (args != null) {
			l = MidrangeApp.from(getActivity()).getPlayer().getCollection(args.getInt(ARG_COLLECTION_ID));
			index = args.getInt(ARG_POSITION_IN_COLLECTION);
			if (l != null && index < l.size())
				mTrackRecordPresenter.bind(l.get(index));
		}
		// The same arguments bundle, with the collection id and position, is handed on to the
		// player fragment.
		switchNext(PlayerPlayerFragment.newInstance(getActivity(), record, l, index, getArguments()));
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSermonNotes(ITrackRecord record) {
		if (!TextUtils.isEmpty(record.getDescription())) {
		}
	}

	@Override
	public void onShare(ITrackRecord record) {
		// The share payload is the menu item id, the record id and the record description, passed
		// to the base class share handling.
		final ContentDescription contentDescription = new ContentDescription();
		contentDescription.menuId = getMenuItem().getId();
		contentDescription.contentId = record.getId();
		contentDescription.details = record.getDescription();
		super.onShare(contentDescription);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// A clickable root consumes touches instead of letting them reach views behind the
		// fragment.
		view.setClickable(true);
		// Built before super.onViewCreated and bind(), since bind() and applyTheme() both
		// dereference it. Cover animations and the download prompt icon do nothing here.
		mTrackRecordPresenter = new TrackRecordPresenter(getTheme(), view, this) {
			@Override
			public void startCoverAnimation() {
			}

			@Override
			public void cancelCoverAnimation() {
			}

			@Override
			public void setDownloadPromptIcon() {

			}

			@Override
			public void bind(ITrackRecord trackRecord) {
				super.bind(trackRecord);
				// Listeners are set again on each bind, so a click acts on the record captured in
				// the latest bind and replaces any earlier listener.
				mFavoriteButton.setOnClickListener(v -> PlayerSelectorFragment.this.toggleFavorite(trackRecord, mFavoriteButton));
				mAuthor.setOnClickListener(v -> PlayerSelectorFragment.this.showAuthor(trackRecord.getAuthor()));
			}

			@Override
			public void bindCollection(ITrackRecord record) {
				// The album title comes from the fragment arguments and defaults to empty, which
				// hides it. INVISIBLE keeps the view's layout space, so nearby views don't shift.
				String collectionTitle = getArguments().getString(ARG_ALBUM_TITLE, "");

				//hide
				if (TextUtils.isEmpty(collectionTitle)) {
					mCollection.setVisibility(View.INVISIBLE);
				}

				//else show collection' title
				else {
					mCollection.setVisibility(View.VISIBLE);
					mCollection.setText(collectionTitle);
				}
			}

			@Override
			public void onUpdate() {
				super.onUpdate();
			}
		};
		super.onViewCreated(view, savedInstanceState);
		bind();
	}

	@Override
	public void onWatch(ITrackRecord record) {
		// Non-Sermon records keep the ids and last-played position at 0, while the video URI is
		// taken from any record.
		int mDbId = 0, mVideoId = 0, mLastPlayed = 0;
		if (record instanceof Sermon) {
			mDbId = ((Sermon) record).getId();
			mVideoId = ((Sermon) record).getVideoId();
			mLastPlayed = ((Sermon) record).getVideoPlayed();
		}
		Intent intent = VideoActivity.intent(getActivity(), mDbId, mVideoId, record.getVideoURI(), mLastPlayed);
		getActivity().startActivity(intent);
	}

	public void onEmailToAuthor(IAuthor author) {

	}

	public void onShareAuthor(IAuthor author) {

	}

	public void showAuthorPopup(IAuthor author) {
		// Anchored on the activity window's decor view and shown at the bottom. Email and share
		// close the popup before calling this fragment's hooks, and URL taps are ignored.
		new AuthorPopup(getTheme(), (ViewGroup) getActivity().getWindow().getDecorView(), author) {
			@Override
			public void onEmailTo(IAuthor author) {
				mWindow.dismiss();
				PlayerSelectorFragment.this.onEmailToAuthor(author);
			}

			@Override
			public void onOpenUrl(String url) {
				//do nothing.
			}

			@Override
			public void onShare(IAuthor author) {
				mWindow.dismiss();
				PlayerSelectorFragment.this.onShareAuthor(author);
			}
		}.showAt(Gravity.BOTTOM, 0, 0);
	}
}

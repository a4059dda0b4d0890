/*
 * A downloads list fed by a Realm changeset observable of the player's download records instead of
 * a data source client. Each change rebuilds the rows from the records' sermons. Tapping a row
 * opens the player at that row's position within the adapter's items, sliding in from the bottom.
 * A single subscription is kept in a field; subscribeDataSource replaces it and onDestroy disposes
 * it.
 */
package com.melvavik.future.player;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melvavik.core.datasource.IDataSourceClient;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.models.sermons.DownloadRecord;
import com.melvavik.core.modules.sermons.Sermon;
import com.melvavik.future.core.BaseTrackRecordsListFragment;
import com.melvavik.future.core.TrackViewHolder;
import com.melvavik.kcm.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.realm.RealmResults;
import io.realm.rx.CollectionChange;

import java.util.ArrayList;
import java.util.List;

import su.calvarel.player.ITrackRecord;

public class PlayerDownloadsFragment extends BaseTrackRecordsListFragment<ITrackRecord, TrackViewHolder<ITrackRecord>> {

	/**
	 * The live subscription to download changes. It is disposed before being replaced and on
	 * destroy, so only one subscription feeds the adapter.
	 */
	private Disposable downloadsSubscription;

	@Override
	public IDataSourceClient getDataSourceClient() {
		// Rows come from the Realm subscription, so no data source client is supplied.
		return null;
	}

	@Override
	public Drawable getPlaceholderDrawable() {
		return getContext().getResources().getDrawable(R.drawable.pict_placeholder_downloads);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {

		super.onStop();
	}

	@Override
	public void onDestroy() {
		if (downloadsSubscription != null) {
			downloadsSubscription.dispose();
			downloadsSubscription = null;
		}
		super.onDestroy();
	}

	@Override
	public void subscribeDataSource() {
		// The empty state is shown first and stays until a change delivers rows.
		showEmpty();
		// Disposing the old subscription first keeps two streams from writing to the adapter.
		if (downloadsSubscription != null) {
			downloadsSubscription.dispose();
		}
		downloadsSubscription = Sermon.manager().getDownloads().asChangesetObservable().subscribe(new Consumer<CollectionChange<RealmResults<DownloadRecord>>>() {
			@Override public void accept(CollectionChange<RealmResults<DownloadRecord>> realmResultsCollectionChange) throws Exception {
				List<ITrackRecord> list = new ArrayList<ITrackRecord>();
				for (DownloadRecord record: realmResultsCollectionChange.getCollection()){
					list.add(record.getSermon());
				}
				// update only adds rows, so the adapter is cleared first when the collection has
				// shrunk. An empty result shows the empty state; otherwise the list is handed to
				// update starting at position 0.
				if (list.size() < getAdapter().getItemCount()) getAdapter().clear();
				if (realmResultsCollectionChange.getCollection().size()==0){
					showEmpty();
				} else {
					getAdapter().update(0, list);
				}

				// hideEmpty runs for every non-empty change, undoing the showEmpty from
				// subscribeDataSource.
				if (list.size()>0){
					hideEmpty();
				}
			}
		});
	}

	/**
	 * Rows use the downloads_elem layout and are not attached to the container when inflated.
	 */
	@Override public TrackViewHolder makeViewHolder(ModuleTheme theme, ViewGroup container) {
		return new DownloadItemViewHolder(theme, LayoutInflater.from(container.getContext()).inflate(R.layout.downloads_elem, container, false));
	}

	@Override public void onContentRecordSelected(ITrackRecord record) {
		// The player gets the adapter's full item list and the record's index in it. The translate
		// animations slide the player in from the bottom and back out.
		switchNext(PlayerPlayerFragment.newInstance(getContext(), record, getAdapter().getItems(), getAdapter().indexOf(record), getArguments()), R.anim.translate_from_bottom_to_normal, R.anim.translate_from_normal_to_bottom);
	}
}

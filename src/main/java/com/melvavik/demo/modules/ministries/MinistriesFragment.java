/*
 * Lists ministries in a paged, Realm-backed recycler and opens a details pager when one is tapped;
 * filtering, search and the account form are turned off. The presenter subscribes to the data
 * source with the menu item's URI and builds group view holders. It also chooses what the pager
 * pages through: a ministry with children pages over itself followed by its children, and any
 * other ministry pages over the whole loaded collection.
 */
package com.melvavik.demo.modules.ministries;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.models.ministries.MinistryItem;
import com.melvavik.core.utils.SafeParser;
import com.melvavik.demo.R;
import com.melvavik.demo.datasource.MinistriesDataSource;
import com.melvavik.future.account.FormBuilder;
import com.melvavik.future.core.BaseDetailsPagerFragment;
import com.melvavik.future.sermons.BasePaginatedContentRecordsListFragmentRealm;
import com.melvavik.future.sermons.PagedRecyclerViewPresenter;
import com.talvevex.realmpaginator.RealmPagedList;

import java.util.ArrayList;

import su.calvarel.player.IContentRecord;

public class MinistriesFragment extends BasePaginatedContentRecordsListFragmentRealm<MinistryItem, MinistryItemViewHolder> {
	/**
	 * Section id parsed from the menu URI in onViewCreated; it stays 0 when there is no URI.
	 */
	public int mSectionId = 0;
	public int calendarIconResId = R.drawable.ico_calendar;

	@Override
	public FormBuilder getFormBuilder() {
		return null;
	}

	@Override
	public boolean isFilterEnabled() {
		return false;
	}

	@Override
	public boolean isSearchSupported() {
		return false;
	}

	@Override
	public PagedRecyclerViewPresenter createPresenter(View view) {
		return new PagedRecyclerViewPresenter<MinistryItem, MinistryItemViewHolder>(this, view, getTheme()) {
			@Override
			public Drawable getPlaceholderDrawable() {
				return MinistriesFragment.this.drawable(R.drawable.pict_placeholder_content);
			}

			@Override
			public void onContentRecordSelected(IContentRecord contentRecord) {
				MinistryItem ministryItem = (MinistryItem) contentRecord;
				// Example: a ministry A with children B and C opens on A with pages [A, B, C] and
				// a new Bundle copy of the arguments, while the childless branch below passes the
				// fragment's own arguments bundle.
				if (ministryItem.getItems() != null && ministryItem.getItems().size() > 0) {
					final MinistryItem item = (MinistryItem) contentRecord;
					ArrayList<MinistryItem> items = new ArrayList<>(item.getItems());
					items.add(0, item);

					MinistriesFragment.this.showNext(BaseDetailsPagerFragment.newInstance(
							MinistriesDetailsPagerFragment.class,
							item,
							items,
							new Bundle(MinistriesFragment.this.getArguments())));
				} else {
					MinistriesFragment.this.showNext(BaseDetailsPagerFragment.newInstance(
							MinistriesDetailsPagerFragment.class,
							ministryItem,
							getCollection(),
							MinistriesFragment.this.getArguments()));
				}
			}

			@Override
			public RealmPagedList<Integer, MinistryItem> subscribe() {
				// The cast requires the fragment's data source to be a MinistriesDataSource; the
				// presenter itself is passed along with the menu URI.
				return ((MinistriesDataSource) MinistriesFragment.this.datasource()).ministries(MinistriesFragment.this.getMenuItem().getUri(), this);
			}

			@Override
			public MinistryItemViewHolder makeViewHolder(ModuleTheme mSectionTheme, ViewGroup parent) {
				return new MinistryItemViewHolder(mSectionTheme, LayoutInflater.from(view.getContext()).inflate(R.layout.ministries_group_item, parent, false)) {
					@Override
					public void onChildSelected(MinistryItem parent, MinistryItem item) {
						// A tapped child opens on that child while paging over its parent and the
						// parent's children: for parent P with children X and Y, tapping Y gives
						// pages [P, X, Y] starting at Y.
						ArrayList<MinistryItem> items = new ArrayList<>(parent.getItems());
						items.add(0, parent);
						MinistriesFragment.this.showNext(BaseDetailsPagerFragment.newInstance(
								MinistriesDetailsPagerFragment.class,
								item,
								items,
								new Bundle(MinistriesFragment.this.getArguments())));

					}

					@Override
					public void onItemSelected(MinistryItem item) {
						onContentRecordSelected(item);
					}
				};
			}
		};
	}

	public void onContentRecordSelected(MinistryItem contentRecord) {
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		if (getMenuItem() != null && !TextUtils.isEmpty(getMenuItem().getUri())) {
			// Example: the URI section_id=12 becomes 12, with 0 as the fallback; this runs before
			// super.onViewCreated, so the id is set before base setup.
			String id = getMenuItem().getUri().replace("section_id=", "");
			mSectionId = SafeParser.parseInt(id, 0);
		}
		super.onViewCreated(view, savedInstanceState);
	}
}

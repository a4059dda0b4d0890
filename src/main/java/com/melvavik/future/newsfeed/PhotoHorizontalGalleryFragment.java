/*
 * Horizontal two-row strip of photos, taken directly from the feed in the argument bundle instead
 * of from a data source client. subscribeDataSource loads the feed's items into the adapter and
 * hides the progress indicator. Tapping a photo opens the gallery activity over a copy of the
 * strip's current items, starting at the tapped photo.
 */
package com.melvavik.future.newsfeed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import shared.layout.view.inflate.ViewInflateHelper;

import com.melvavik.core.datasource.IDataSourceClient;
import com.melvavik.core.models.Photo;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.modules.media.Album;
import com.melvavik.demo.modules.media.PhotoViewHolder;
import com.melvavik.future.core.BaseContentRecordsListFragment;
import com.melvavik.future.core.BaseRecyclerViewPresenter;
import com.melvavik.future.newsfeed.models.Feed;
import com.melvavik.kcm.R;
import com.lifestylechristianity.toddwhite.GalleryActivity;

import java.util.ArrayList;

public class PhotoHorizontalGalleryFragment extends BaseContentRecordsListFragment<Photo, PhotoViewHolder> {

    @Override
    public BaseRecyclerViewPresenter getRecyclerViewPresenter(View contentView) {
        return new BaseRecyclerViewPresenter(contentView) {

            @Override
            public RecyclerView.LayoutManager getLayoutManager() {
                // A span count of 2 in horizontal orientation gives two rows, filled column by
                // column as the strip scrolls sideways.
                return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL) {
                };
            }

            @Override
            public void setUpItemDecorators(RecyclerView recyclerView) {
                super.setUpItemDecorators(recyclerView);
                // LinearSnapHelper settles a fling on the item nearest the center, instead of
                // stopping at an arbitrary offset.
                new LinearSnapHelper().attachToRecyclerView(recyclerView);
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.newsfeed_recyclerview_fragment;
    }

    @Override
    public void applyTheme(View view, ModuleTheme theme) {

    }

    @Override
    public void subscribeDataSource() {
        // Without a feed argument the adapter stays empty, but the progress indicator is still
        // hidden.
        if (getArguments() != null && getArguments().containsKey(NewsfeedModule.ARG_FEED)) {
            Feed<Photo> f = getArguments().getParcelable(NewsfeedModule.ARG_FEED);
            getAdapter().update(0, f.items);
        }
        hideProgress();

    }

    @Override
    public IDataSourceClient getDataSourceClient() {
        // There is no data source; records come only from the argument bundle read in
        // subscribeDataSource.
        return null;
    }

    @Override
    public void configureBackground(View content, ModuleTheme theme) {

    }

    @Override
    public PhotoViewHolder makeViewHolder(ModuleTheme theme, ViewGroup parent) {
        // The cell is inflated without attaching it (false), because RecyclerView attaches holder
        // views itself.
        View view = ViewInflateHelper.inflate(parent, R.layout.newsfeed_media_photo_cell, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onContentRecordSelected(Photo photo) {
        // The strip has no album of its own: the gallery gets one titled as the feed, over the
        // photos the strip shows.
        Album album = new Album();
        // This assumes ARG_FEED is present, which holds whenever a photo exists to select, since
        // the strip only has items from that feed.
        album.title = ((Feed<Photo>) getArguments().getParcelable(NewsfeedModule.ARG_FEED)).title;
        // The adapter's items are copied into a new ArrayList, so the list given to the gallery is
        // separate from the adapter's own.
        startActivity(GalleryActivity.intent(getContext(), album, photo, new ArrayList<>(getAdapter().getItems()), getMenuItem()));
    }

}

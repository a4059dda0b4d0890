/*
 * Shows one album's photos in a sideways-scrolling grid with three rows, paging them from the
 * media data source by the album's id. newInstance puts the album into the arguments under
 * ARG_ALBUM, and every method reads it back from there instead of keeping a field.
 * subscribeDataSource fetches the first page only while the adapter is empty. It then writes that
 * page into the adapter and adds the total count to the title. Tapping a photo starts the gallery
 * activity with the album, the chosen photo and a copy of the photos loaded so far.
 */
package com.melvavik.demo.modules.media;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import shared.layout.view.inflate.ViewInflateHelper;

import com.melvavik.core.datasource.IDataSourceClient;
import com.melvavik.core.models.PaginatedResult;
import com.melvavik.core.models.Photo;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.modules.media.Album;
import com.melvavik.core.modules.media.MediaDataSource;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.future.core.BasePaginatedContentRecordsListFragment;
import com.melvavik.future.core.BaseRecyclerViewPresenter;
import com.melvavik.future.core.PaginatedResultListener;
import com.lifestylechristianity.toddwhite.GalleryActivity;

import java.util.ArrayList;
import java.util.List;

public class MediaPhotosFragment extends BasePaginatedContentRecordsListFragment<Photo, PhotoViewHolder> {

    /**
     * Key for the album parcelable. It is read back by nextPage, onViewCreated,
     * subscribeDataSource and onContentRecordSelected.
     */
    public static final String ARG_ALBUM = "album";

    public static Fragment newInstance(Item category, Album album) {
        Fragment fragment = new MediaPhotosFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_ALBUM, album);
        // Same "menuId" key that PhotoGalleryFragment.newInstance uses for the category id.
        args.putInt("menuId", category.getId());
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public BaseRecyclerViewPresenter getRecyclerViewPresenter(View parentView) {
        return new BaseRecyclerViewPresenter(parentView) {
            @Override
            public RecyclerView.LayoutManager getLayoutManager() {
                // Three spans with horizontal orientation: three rows that scroll sideways, not
                // three columns.
                return new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL);
            }
        };
    }

    @Override
    public IDataSourceClient getDataSourceClient() {
        return null;
    }

    @Override
    public void nextPage(int nextPage, final PaginatedResultListener<Photo> callback) {
        // Read on each call, so it depends on the arguments set by newInstance still being
        // present.
        Album album = getArguments().getParcelable(ARG_ALBUM);
        ((MediaDataSource) datasource()).photos(album.getId(), nextPage, new BaseModuleFragment.Handler<PaginatedResult<Photo>>() {
            @Override
            public void accept(PaginatedResult<Photo> result) {
                callback.onPaginatedResult(nextPage, result.getResults(), result.getTotalResults());
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Album album = getArguments().getParcelable(ARG_ALBUM);
        // At first the title is only the album name; the count is appended once the first page
        // returns.
        getNavigationBar().setTitle(String.format("%s", album.title));
    }

    @Override
    public void subscribeDataSource() {
        super.subscribeDataSource();
        // Skips the fetch when the adapter already holds records, so existing items are not
        // requested again.
        if (getAdapter().getItemCount() < 1) {
            nextPage(getFirstPage(), new PaginatedResultListener<Photo>() {
                @Override
                public void onPaginatedResult(int page, List<Photo> records, int totalRecords) {
                    // Ten records per page: with a first page of 1, page 2 is written from index
                    // 10.
                    getAdapter().update(10 * (page  - getFirstPage()), records);
                    Album album = getArguments().getParcelable(ARG_ALBUM);
                    // The total comes from the data source, not from the adapter, so it can exceed
                    // the loaded rows. For example, "Summer (42)" can show after only ten photos
                    // are loaded.
                    getNavigationBar().setTitle(String.format("%s (%d)", album.title, totalRecords));
                }
            });
        }
    }

    @Override
    public PhotoViewHolder makeViewHolder(ModuleTheme appearance, ViewGroup parent) {
        return new PhotoViewHolder(ViewInflateHelper.inflate(parent, R.layout.media_photo_cell, parent, false));
    }

    @Override
    public void onContentRecordSelected(Photo selected) {
        Album album = getArguments().getParcelable(ARG_ALBUM);
        // A new ArrayList copied from the adapter's items, so it holds only pages loaded so far,
        // not the album's full total.
        ArrayList<Photo> photos = new ArrayList<>(getAdapter().getItems());
        startActivity(GalleryActivity.intent(getContext() , album, selected, photos, getMenuItem()));
    }

    @Override
    public boolean isFilterEnabled() {
        return false;
    }

    @Override
    public boolean isSearchSupported() {
        return false;
    }
}

/*
 * Lists photo albums in a paged list and opens an album's photo list when a row is chosen.
 * subscribeDataSource starts with the first page. nextPage casts datasource() to MediaDataSource,
 * asks it for albums and hands each page's records and total to the listener. On the very first
 * load, if the result reports exactly one album in total, that album is opened at once, and the
 * page still goes to the listener.
 */
package com.melvavik.demo.modules.media;

import android.view.ViewGroup;

import shared.layout.view.inflate.ViewInflateHelper;

import com.melvavik.core.datasource.IDataSourceClient;
import com.melvavik.core.models.PaginatedResult;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.modules.media.Album;
import com.melvavik.core.modules.media.MediaDataSource;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.future.core.BasePaginatedContentRecordsListFragment;
import com.melvavik.future.core.PaginatedResultListener;

public class MediaFragment  extends BasePaginatedContentRecordsListFragment<Album, PhotoAlbumViewHolder> {

    @Override
    public int getLayoutId() {
        return super.getLayoutId();
    }

    @Override
    public IDataSourceClient getDataSourceClient() {
        return null;
    }

    @Override
    public void nextPage(int nextPage, final PaginatedResultListener<Album> callback) {
        // Captured before the request, so the check reflects whether the list was empty when
        // loading began, not after the results land. Later pages can never trigger the
        // single-album jump.
        final boolean finalAllowReloadAndJumps = getAdapter().getItemCount() < 1;
        ((MediaDataSource) datasource()).albums(nextPage, new BaseModuleFragment.Handler<PaginatedResult<Album>>() {
            @Override
            public void accept(PaginatedResult<Album> result) {
                // On the first load, a single album is opened directly
                if(finalAllowReloadAndJumps && result.getTotalResults() == 1){
                    Album single = result.getResults().get(0);
                    onContentRecordSelected(single);
                }
                // Reached in both branches, so even when the single album is opened, its row is
                // still added to this list.
                callback.onPaginatedResult(nextPage, result.getResults(), result.getTotalResults());
            }
        });
    }

    @Override
    public PhotoAlbumViewHolder makeViewHolder(ModuleTheme appearance, ViewGroup parent) {
        return new PhotoAlbumViewHolder(ViewInflateHelper.inflate(parent, R.layout.media_list_row, parent, false));
    }

    @Override
    public void onContentRecordSelected(Album album) {
        // Passes the menu item along with the album so the photo screen stores the same category
        // id under "menuId".
        showNext(MediaPhotosFragment.newInstance(getMenuItem(), album));
    }

    @Override
    public void subscribeDataSource() {
        // The write position is ten records per page past the first. For example, with a first
        // page of 1, page 3 is written from index 10 * (3 - 1) = 20.
        nextPage(getFirstPage(), (page, results, total) -> getAdapter().update(10 * (page  - getFirstPage()), results));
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

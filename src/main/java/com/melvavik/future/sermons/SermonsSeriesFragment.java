/*
 * Paged list of sermon series for the menu item's URI. subscribeDataSource requests the first
 * page, and each result goes to mSeriesCallback, which appends the series to the adapter. Each row
 * is a SerieViewHolder on the series record layout. Tapping a series opens
 * SermonSerieDetailsFragment with this fragment's arguments plus the chosen series.
 */
package com.melvavik.future.sermons;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import shared.layout.view.inflate.ViewInflateHelper;

import com.melvavik.core.datasource.IDataSourceClient;
import com.melvavik.core.models.PaginatedResult;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.models.sermons.Series;
import com.melvavik.core.modules.sermons.SermonsDataSource;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.future.core.PaginatedResultListener;
import com.melvavik.kcm.R;

import java.util.List;

public class SermonsSeriesFragment extends BasePaginatedTrackRecordsListFragment<Series, SerieViewHolder> {
    @Override
    public CharSequence getPlaceholderTextLoading() {
        return "Loading series...";
    }

    @Override
    public CharSequence getPlaceholderTextEmpty() {
        return "No series, try again later";
    }

    @Override
    public Drawable getPlaceholderDrawable() {
        return getContext().getResources().getDrawable(R.drawable.pict_placeholder_content);
    }

    /**
     * Each page is added after the current items, so two pages of 10 series give 20 rows.
     */
    public PaginatedResultListener<Series> mSeriesCallback = new PaginatedResultListener<Series>() {
        @Override
        public void onPaginatedResult(int page, List<Series> content, int total) {
            getAdapter().update(getAdapter().getItemCount(), content);
        }
    };

    @Override
    public void nextPage(final int page, PaginatedResultListener<Series> callback) {
        SermonsDataSource dataSource = (SermonsDataSource) datasource();
        dataSource.series(getMenuItem().getUri(), page, null, null, new BaseModuleFragment.Handler<PaginatedResult<Series>>() {

            @Override
            public void accept(PaginatedResult<Series> series) {
                // The page number passed on here comes from the result, not from the requested
                // page.
                mSeriesCallback.onPaginatedResult(series.getPage(), series.getResults(), series.getTotalResults());
            }
        });
    }

    @Override
    public void subscribeDataSource() {
        super.subscribeDataSource();
        // Every subscription requests the first page again and appends it to the current rows.
        nextPage(getFirstPage(), mSeriesCallback);
    }

    @Override
    public SerieViewHolder makeViewHolder(ModuleTheme theme, ViewGroup parent) {
        View itemView = ViewInflateHelper.inflate(parent, R.layout.serie_record_layout, parent, false);
        return new SerieViewHolder(theme, itemView);
    }

    @Override
    public void onContentRecordSelected(Series content) {
        // newInstance writes the series into the Bundle it receives, so this fragment's own
        // arguments also gain the chosen series and become the details fragment's arguments.
        Fragment fragment = SermonSerieDetailsFragment.newInstance(content, getArguments());
        showNext(fragment);
    }

    @Override
    public IDataSourceClient getDataSourceClient() {
        return null;
    }

    public SermonsSeriesPopup mSeriesPopup;
}

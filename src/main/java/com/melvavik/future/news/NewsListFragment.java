/*
 * Paginated news list that fetches pages through NewsDataSource.listAll and shows them in news
 * view holders. Each loaded page is handed to a PaginatedResultListener. subscribeDataSource loads
 * page 0 into the adapter. Selecting a record opens a NewsDetailsPagerFragment over the adapter's
 * current items. Search and filtering report themselves off, though a filter form is still
 * defined.
 */
package com.melvavik.future.news;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melvavik.core.datasource.IDataSourceClient;
import com.melvavik.core.models.News;
import com.melvavik.core.models.PaginatedResult;
import com.melvavik.core.models.auth.Field;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.modules.news.NewsDataSource;
import com.melvavik.future.account.FormBuilder;
import com.melvavik.future.core.BaseHandler;
import com.melvavik.future.core.BasePaginatedContentRecordsListFragment;
import com.melvavik.future.core.PaginatedResultListener;
import com.melvavik.future.sermons.AuthorsLoader;
import com.melvavik.future.stepouts.KeywordsDialog;
import com.melvavik.kcm.R;
import com.melvavik.midrange.fragments.IFilterableFragment;
import com.melvavik.midrange.fragments.ISearchableFragment;

import java.util.List;

@Deprecated
public class NewsListFragment extends BasePaginatedContentRecordsListFragment<News, NewsViewHolder> implements ISearchableFragment, IFilterableFragment {

    public NewsListRealmFragment realmFragment;

    @Override
    public NewsViewHolder makeViewHolder(ModuleTheme theme, ViewGroup parent) {
        // Builds a holder with a fixed gray author color. toString reduces the description to
        // plain text, which drops any span styling from the HTML.
        return new NewsViewHolder(getMenuItem(), getTheme(), LayoutInflater.from(parent.getContext()).inflate(R.layout.news_list_item, parent, false)) {
            @Override
            public int getAuthorColor(ModuleTheme theme) {
                return NewsListFragment.this.getResources().getColor(R.color.color_gray_555555);
            }
            @Override
            public CharSequence wrapDescription(CharSequence html) {
                return super.wrapDescription(html).toString();
            }

            @Override
            public void bind(News data) {
                super.bind(data);
            }
        };
    }

    public NewsListFragment() {

    }

    @Override
    public void nextPage(int pageNumber, PaginatedResultListener<News> callback) {
        ((NewsDataSource) datasource()).listAll(pageNumber, new BaseHandler<PaginatedResult<News>>() {
            @Override
            public void onError(Throwable e) {
                // Every error, whatever its cause, shows the no-connection popup.
                errorPopup(R.string.no_connection);
            }

            @Override
            public void accept(PaginatedResult<News> paginatedResult) {
                // Hides the progress indicator, then forwards the page number, that page's results
                // and the total count to the caller's listener.
                hideProgress();
                callback.onPaginatedResult(pageNumber, paginatedResult.getResults(), paginatedResult.getTotalResults());
            }

            @Override
            public void onComplete() { }
        });
    }

    @Override
    public void afterViewHolderBinded(NewsViewHolder holder, int position) {
        super.afterViewHolderBinded(holder, position);
    }

    @Override
    public void onContentRecordSelected(News data) {
        // Passes all items loaded in the adapter so the details pager can move between them.
        Fragment fragment = makeDetailsFragment(NewsDetailsPagerFragment.class, data, getAdapter().getItems());
        showNext(fragment);
    }

    @Override
    public void onSearchQueryChanged(String query) {
        super.onSearchQueryChanged(query);
    }

    @Override
    public boolean isSearchSupported() {
        // Reports search as unsupported; query changes are still passed to the base class.
        return false;
    }

    @Override
    public boolean isFilterEnabled() {
        return false;
    }

    @Override
    public boolean applyFilters(List<Field> fields) {
        // Applies nothing and returns false.
        return false;
    }

    /**
     * Filter form with a keyword checkbox and keyword popup, a date checkbox that the from and to
     * dates depend on, and an author list filled by AuthorsLoader. All keys are built under the
     * form data prefix.
     */
    @Override public FormBuilder getFormBuilder() {
        return new FormBuilder(getContext()).prefix(getFormDataPrefix())
                .checkbox(":keywords", R.string.label_filter_by_keyword).popup(new KeywordsDialog())
                .checkbox(":date", R.string.label_by_date)
                .date(":from-date", R.string.label_date_from).depends(":date")
                .date(":to-date", R.string.label_date_to).depends(":date")
                .alphalist(":authors", R.string.label_by_authors, null)
                .loader(new AuthorsLoader(getContext()));
    }

    @Override
    public void subscribeDataSource() {
        // Loads only page 0 and writes its items into the adapter starting at position 0.
        nextPage(0, (pageNumber, items, other) -> {
            // The result can arrive after the fragment has left its activity; in that case the
            // adapter is left alone.
            if (getActivity() != null)
                getAdapter().update(0, items);
        });
    }

    @Override
    public IDataSourceClient getDataSourceClient() {
        // No data source client; returns null.
        return null;
    }
}

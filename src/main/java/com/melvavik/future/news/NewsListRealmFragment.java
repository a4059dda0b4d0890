/*
 * Realm-paged news list. createPresenter builds a presenter that subscribes to NewsDataSource.news
 * for the menu item's URI, creates news view holders, and opens a NewsDetailsPagerFragment when a
 * record is selected. Its view holders keep the seen badge in step with BadgesManager whenever an
 * item is bound or updated. The filter form matches NewsListFragment's, while filtering reports
 * itself off.
 */
package com.melvavik.future.news;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melvavik.core.models.News;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.modules.news.NewsDataSource;
import com.melvavik.future.account.FormBuilder;
import com.melvavik.future.core.BadgesManager;
import com.melvavik.future.sermons.AuthorsLoader;
import com.melvavik.future.sermons.BasePaginatedContentRecordsListFragmentRealm;
import com.melvavik.future.sermons.PagedRecyclerViewPresenter;
import com.melvavik.future.stepouts.KeywordsDialog;
import com.melvavik.kcm.R;
import com.talvevex.realmpaginator.RealmPagedList;

import su.calvarel.player.IContentRecord;

public class NewsListRealmFragment extends BasePaginatedContentRecordsListFragmentRealm<News, NewsViewHolder> {

    @Override
    public PagedRecyclerViewPresenter createPresenter(View container) {
        // Creates one presenter for each container view, themed with this fragment's theme.
        return new PagedRecyclerViewPresenter<News, NewsViewHolder>(this, container, getTheme()) {

            @Override
            public Drawable getPlaceholderDrawable() {
                return NewsListRealmFragment.this.drawable(R.drawable.pict_placeholder_empty);
            }

            @Override
            public void onContentRecordSelected(IContentRecord data) {
                // The cast relies on this presenter listing only News records. The presenter's
                // collection is passed so the pager can page through it.
                Fragment fragment = NewsListRealmFragment.this.makeDetailsFragment(NewsDetailsPagerFragment.class, (News) data, getCollection());
                NewsListRealmFragment.this.showNext(fragment);
            }

            @Override
            public RealmPagedList<Integer, News> subscribe() {

                // Returns the paged list for this menu item's URI, and passes the presenter itself
                // to news as the second argument.
                return ((NewsDataSource) NewsListRealmFragment.this.datasource()).news(NewsListRealmFragment.this.getMenuItem().getUri(), this);
            }

            @Override
            public NewsViewHolder makeViewHolder(ModuleTheme theme, ViewGroup parent) {
                // Uses the same gray author color and plain-text description as NewsListFragment's
                // holder.
                return new NewsViewHolder(NewsListRealmFragment.this.getMenuItem(), getTheme(), LayoutInflater.from(parent.getContext()).inflate(R.layout.news_list_item, parent, false)) {
                    @Override
                    public int getAuthorColor(ModuleTheme theme) {
                        return NewsListRealmFragment.this.getResources().getColor(R.color.color_gray_555555);
                    }
                    @Override
                    public CharSequence wrapDescription(CharSequence html) {
                        return super.wrapDescription(html).toString();
                    }

                    @Override
                    public void bind(News data) {
                        super.bind(data);
                        // After binding, asks BadgesManager about the record this holder now holds
                        // for this menu item and shows the answer as the seen state.
                        markSeen(BadgesManager.getInstance(getContext()).seen(NewsListRealmFragment.this.getMenuItem(), getData()));
                    }

                    @Override
                    public void onUpdate(News data) {
                        // An update refreshes only the seen state from the new record, without
                        // rebinding.
                        markSeen(BadgesManager.getInstance(getContext()).seen(NewsListRealmFragment.this.getMenuItem(), data));
                    }
                };
            }
        };
    }

    @Override
    public FormBuilder getFormBuilder() {
        // Same filter form as NewsListFragment: keywords, a date range gated by the date checkbox,
        // and authors loaded by AuthorsLoader.
        return new FormBuilder(getContext()).prefix(getFormDataPrefix())
                .checkbox(":keywords", R.string.label_filter_by_keyword).popup(new KeywordsDialog())
                .checkbox(":date", R.string.label_by_date)
                .date(":from-date", R.string.label_date_from).depends(":date")
                .date(":to-date", R.string.label_date_to).depends(":date")
                .alphalist(":authors", R.string.label_by_authors, null)
                .loader(new AuthorsLoader(getContext()));
    }

    @Override
    public boolean isFilterEnabled() {
        // Returns false, so filtering reports itself off for this list.
        return false;
    }

}

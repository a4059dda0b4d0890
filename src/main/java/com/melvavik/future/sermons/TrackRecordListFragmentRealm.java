/*
 * Fragment that lists track records with a presenter whose adapter is built from a paged list of
 * sermons. createAdapter calls data(), which queries the sermons data source by series id and menu
 * URI and wraps the result in the inner Adapter. The presenter's subscribe, selection handler,
 * placeholder and view-holder factory return null or do nothing, getFormBuilder returns null, and
 * the Adapter creates no view holders and binds nothing.
 */
package com.melvavik.future.sermons;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.melvavik.core.models.ITrackRecordRealmModel;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.modules.sermons.Sermon;
import com.melvavik.core.modules.sermons.SermonsDataSource;
import com.melvavik.core.ui.FilterableRealmListenableAdapter;
import com.melvavik.future.account.FormBuilder;
import com.melvavik.future.core.ContentViewHolder;
import com.melvavik.future.core.TrackViewHolder;
import com.talvevex.realmpaginator.RealmPagedList;

import org.jetbrains.annotations.NotNull;

import su.calvarel.player.IContentRecord;

public class TrackRecordListFragmentRealm extends BasePaginatedContentRecordsListFragmentRealm<ITrackRecordRealmModel, ContentViewHolder<ITrackRecordRealmModel>> {

    private RealmPagedList<?, Sermon> data() {
        // getSerieId() returns null, so the query passes no series id and a null third argument,
        // keyed only by the menu URI.
        return ((SermonsDataSource) datasource()).sermons(getSerieId(), getMenuItem().getUri(), null);
    }

    public Integer mSerieId = null;

    /**
     * Returns null without reading mSerieId.
     */
    private Integer getSerieId() {

        return null;
    }

    @Override
    public PagedRecyclerViewPresenter createPresenter(View view) {
        return new PagedRecyclerViewPresenter(view, getTheme()) {

            @Override
            public RealmPagedList subscribe() {
                return null;
            }

            @Override
            public void onContentRecordSelected(IContentRecord contentModel) {
            }


            @Override
            public FilterableRealmListenableAdapter createAdapter() {
                // Each call to createAdapter runs a fresh query through data().
                return new Adapter(data());
            }

            @Override
            public Drawable getPlaceholderDrawable() {
                return null;
            }

            @Override
            public ContentViewHolder makeViewHolder(ModuleTheme theme, ViewGroup parent) {
                return null;
            }
        };
    }

    @Override
    public FormBuilder getFormBuilder() {
        return null;
    }

    /**
     * Binds the filterable, listenable adapter base to the sermon paged list passed in from
     * data().
     */
    public class Adapter extends FilterableRealmListenableAdapter<Sermon, TrackViewHolder> {

        public Adapter( @NotNull RealmPagedList<?, Sermon> data) {
            super(data);
        }

        @NonNull
        @Override
        public TrackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull TrackViewHolder holder, int position) {

        }
    }
}

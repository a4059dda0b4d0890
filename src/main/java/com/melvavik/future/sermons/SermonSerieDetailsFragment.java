/*
 * Shows the sermons of one series as a paged track list, under a selector header for listening,
 * watching and sharing. The series travels in the fragment arguments under ARG_SERIE.
 * onViewCreated binds it to a MultimediaSelectorPresenter, and subscribeDataSource copies its id
 * into mSerieId and requests the first page. Each page result goes through mVideosCallback, which
 * appends the sermons to the adapter and hands the whole list to the presenter. Selecting a row
 * forwards the sermon to that presenter, so mPresenter has to exist before rows are tapped.
 */
package com.melvavik.future.sermons;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import shared.layout.view.inflate.ViewInflateHelper;

import com.melvavik.core.datasource.IDataSourceClient;
import com.melvavik.core.models.PaginatedResult;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.models.sermons.Series;
import com.melvavik.core.modules.sermons.Sermon;
import com.melvavik.core.modules.sermons.SermonsDataSource;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.modules.base.ContentDescription;
import com.melvavik.demo.player.VideoActivity;
import com.melvavik.future.core.PaginatedResultListener;
import com.melvavik.future.core.TrackViewHolder;
import com.melvavik.future.player.PlayerPlayerFragment;
import com.melvavik.kcm.R;

import java.util.ArrayList;
import java.util.List;

import su.calvarel.player.ITrackRecord;

public class SermonSerieDetailsFragment extends BasePaginatedTrackRecordsListFragment<Sermon, TrackViewHolder<Sermon>> {
    public MultimediaSelectorPresenter<Series> mPresenter;
    /**
     * Stays zero until subscribeDataSource copies the series id from the arguments. nextPage sends
     * this value with every request.
     */
    public int mSerieId = 0;

    public static final String ARG_SERIE = "serie";

    /**
     * Stores the series in a new Bundle under ARG_SERIE.
     */
    public static Bundle makeArguments(Series serie) {
        return makeArguments(serie, new Bundle());
    }

    /**
     * extra itself becomes the argument bundle, so the series is written into the caller's Bundle
     * and that same object becomes the fragment's arguments.
     */
    public static Fragment newInstance(Series serie, Bundle extra) {
        Fragment fragment = new SermonSerieDetailsFragment();
        fragment.setArguments(makeArguments(serie, extra));
        return fragment;
    }

    public static Bundle makeArguments(Series serie, Bundle extra) {
        extra.putParcelable(ARG_SERIE, serie);
        return extra;
    }

    @Override
    public void onContentRecordSelected(Sermon content) {
        mPresenter.select(content);
    }

    @Override
    public IDataSourceClient getDataSourceClient() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_player2_album;
    }

    @Override
    public CharSequence getPlaceholderTextLoading() {
        return "Loading...";
    }

    @Override
    public CharSequence getPlaceholderTextEmpty() {
        return "No content found, try again later...";
    }

    @Override
    public Drawable getPlaceholderDrawable() {
        return drawable(R.drawable.pict_placeholder_content);
    }

    @Override
    public boolean isFilterEnabled() {
        return false;
    }

    @Override
    public boolean isSearchSupported() {
        return false;
    }

    /**
     * Asks the sermons data source for one page of videos for the menu item's URI and mSerieId.
     * The result list is copied into a new ArrayList and delivered to mVideosCallback, together
     * with the requested page number and the total count.
     */
    @Override
    public void nextPage(final int page, PaginatedResultListener<Sermon> callback) {
        ((SermonsDataSource) datasource()).videos(getMenuItem().getUri(), mSerieId, page, null, null)
                .subscribe(new BaseModuleFragment.Handler<PaginatedResult<Sermon>>() {
            @Override
            public void accept(PaginatedResult<Sermon> content) {
                mVideosCallback.onPaginatedResult(
                        page,
                        new ArrayList<>(content.getResults()),
                        content.getTotalResults()
                );
            }
        });
    }

    @Override
    public TrackViewHolder<Sermon> makeViewHolder(ModuleTheme theme, ViewGroup parent) {
        // Rows use the embedded series record layout and are wrapped in a plain TrackViewHolder.
        View itemView = ViewInflateHelper.inflate(parent, R.layout.serie_record_layout_embedded, parent, false);
        return new TrackViewHolder<>(theme, itemView);
    }

    @Override
    public void onBecomesInvisible() {
        super.onBecomesInvisible();

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter's callbacks send each action back to this fragment: listening opens the
        // player, watching starts the video activity, and sharing builds a ContentDescription.
        mPresenter = new MultimediaSelectorPresenter<Series>(getTheme(), view) {
            @Override
            public Item getMenuItem() {
                return SermonSerieDetailsFragment.this.getMenuItem();
            }

            @Override
            public void onListen(ITrackRecord sermon) {
                // The player gets the whole adapter list, the index of this sermon in that list,
                // and a new Bundle copied from this fragment's arguments.
                Fragment fragment = PlayerPlayerFragment.newInstance(SermonSerieDetailsFragment.this.getContext(), sermon, SermonSerieDetailsFragment.this.getAdapter().getItems(), SermonSerieDetailsFragment.this.getAdapter().indexOf(sermon), new Bundle(SermonSerieDetailsFragment.this.getArguments()));
                SermonSerieDetailsFragment.this.showNext(fragment);
            }

            @Override
            public void onWatch(ITrackRecord sermon) {
                // The track is cast to Sermon to reach its video id, URI and played state, so
                // onWatch must receive Sermon records.
                Sermon video = (Sermon) sermon;
                SermonSerieDetailsFragment.this.startActivity(VideoActivity.intent(SermonSerieDetailsFragment.this.getContext(), sermon.getId(), video.getVideoId(), video.getVideoURI(), video.getVideoPlayed()));
            }

            @Override
            public void onShare(ITrackRecord sermon) {
                ContentDescription content = new ContentDescription();
                content.details = sermon.getDescription();
                content.contentId = sermon.getId();
                // Here this is the presenter, so the menu id comes from its getMenuItem, which
                // returns the fragment's menu item.
                content.menuId = this.getMenuItem().getId();
                SermonSerieDetailsFragment.this.onShare(content);
            }
        };
        // When there is no series argument, the header stays unbound.
        if (getArguments() != null && getArguments().containsKey(ARG_SERIE)) {
            Series serie = getArguments().getParcelable(ARG_SERIE);
            mPresenter.bind(serie);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void subscribeDataSource() {
        super.subscribeDataSource();
        // The first page is requested only when a series argument exists. Without one, mSerieId
        // stays 0 and nothing loads.
        if (getArguments() != null && getArguments().containsKey(ARG_SERIE)) {
            Series serie = getArguments().getParcelable(ARG_SERIE);
            mSerieId = serie.getId();
            nextPage(getFirstPage(), mVideosCallback);
        }
    }

    /**
     * Each result is added after the current last item instead of replacing the list, so two pages
     * of 10 sermons give 20 rows. The presenter then receives the full list.
     */
    public PaginatedResultListener<Sermon> mVideosCallback = new PaginatedResultListener<Sermon>() {
        @Override
        public void onPaginatedResult(int page, List<Sermon> content, int total) {
            getAdapter().update(getAdapter().getItemCount(), content);
            mPresenter.setTracks(getAdapter().getItems());
        }
    };
}

/*
 * Lists the sermons of one menu item, loading pages from the sermons data source's videos call and
 * adding more as the user scrolls. subscribeDataSource asks for the first page. Reaching the last
 * row asks for mPageLoaded + 1, guarded by the mIsLoading and mIsLoadedToEnd flags. pageHandler
 * clears the adapter on the first page and passes each page to mPaginatedResultListener. A filter
 * form offers speakers, a date range and campuses, and applyFilters turns the chosen values into
 * comma-separated ids in mFilters. Tapping a sermon opens the player or a selector popup, and
 * toggleFavorite updates the server and the local Realm copy.
 */
package com.melvavik.future.sermons;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melvavik.core.datasource.IDataSourceClient;
import com.melvavik.core.models.PaginatedResult;
import com.melvavik.core.models.auth.Field;
import com.melvavik.core.models.auth.FieldLoaderCallback;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.models.configuration.settings.menu.item.TabsSetting;
import com.melvavik.core.modules.sermons.Api;
import com.melvavik.core.modules.sermons.Sermon;
import com.melvavik.core.modules.sermons.SermonsDataSource;
import com.melvavik.core.utils.SafeParser;
import com.melvavik.demo.core.FilterableFragmentPresenter;
import com.melvavik.demo.models.sermons.Keyword;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.modules.base.ContentDescription;
import com.melvavik.future.QueryFilter;
import com.melvavik.future.account.FieldDataLoader;
import com.melvavik.future.account.FormBuilder;
import com.melvavik.future.account.OnFieldChangeListener;
import com.melvavik.future.core.BaseRecyclerViewPresenter;
import com.melvavik.future.core.CheckBoxValue;
import com.melvavik.future.core.PaginatedResultListener;
import com.melvavik.future.core.TrackViewHolder;
import com.melvavik.future.player.PlayerPlayerFragment;
import com.melvavik.future.player.PlayerSelectorPopup;
import com.melvavik.kcm.R;
import com.melvavik.midrange.activities.LauncherActivityOld;
import com.melvavik.midrange.fragments.IFilterableFragment;
import com.melvavik.midrange.fragments.ISearchableFragment;
import com.melvavik.midrange.utils.IPredicate;
import com.melvavik.midrange.widgets.recyclerview.AccordeonVerticalLayoutManager;

import io.realm.ImportFlag;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import su.calvarel.player.ITrackRecord;

public class SermonsSermonsFragment extends BasePaginatedTrackRecordsListFragment<Sermon, TrackViewHolder<Sermon>> implements ISearchableFragment, IFilterableFragment, TrackViewHolder.ActionsListener, OnFieldChangeListener {

    public static final String TAG = "SermonSermons[F]";
    /**
     * Needs a Context, so it is created in onCreate and stays null until then; getFormBuilder
     * relies on onCreate having run.
     */
    public FieldDataLoader mAuthorsLoader;
    public FieldDataLoader mCampusLoader = new CampusesLoader();
    /**
     * Answers every request with an error through the callback and never supplies values.
     */
    public FieldDataLoader mKeywordsLoader = new FieldDataLoader() {
        @Override
        public void loadFieldValues(FieldLoaderCallback cb) {
            new SermonsDataSource();
            cb.onFieldsValueError("[116] not-implemented on server-side");
        }
    };

    /**
     * Copies the sermons into a new list typed as ITrackRecord; the source list is not changed.
     */
    private List<ITrackRecord> convert(List<Sermon> newItems) {
        return new ArrayList<ITrackRecord>(newItems);
    }

    /**
     * Writes the tab settings into the given bundle under "settings" and uses that same bundle as
     * the arguments, so the caller's bundle is changed and must not be null.
     */
    public static Fragment newInstance(Bundle params, TabsSetting tabMenu) {
        Fragment f = new SermonsSermonsFragment();

        params.putParcelable("settings", tabMenu);
        f.setArguments(params);
        return f;
    }

    @Override
    public IDataSourceClient getDataSourceClient() {
        return new SermonsDataSource2.SermonClient(){};
    }

    /**
     * Turns one page of keywords into unchecked checkbox values, keyed by the keyword's string id.
     * The numeric id is parsed with 0 as the default argument, so "17" becomes 17. The callback is
     * posted to the UI thread whatever thread delivered the data.
     */
    private void onKeywordsReady(final PaginatedResult<Keyword> data, final FieldLoaderCallback cb) {
        final List<Field.Value> items = new ArrayList<>();
        for (Keyword kw: data.getResults()) {
            int kwId = SafeParser.parseInt(kw.getId(), 0);
            items.add(new Field.Value<>(kw.getId(), new CheckBoxValue(kwId, kw.getName(), false)));
        }
        runOnUiThread(() -> cb.onFieldsValuesReady(items));
    }

    // Joins the value ids into a comma separated list
    private String valueIds(List<Field.Value> values) {
        // Appends "id," for each value, then cuts off the trailing comma: ids 3 and 7 give "3,7,",
        // which becomes "3,7". An empty list returns "".
        StringBuilder b = new StringBuilder();
        for (Field.Value v: values) {
            b.append(v.getId())
             .append(",");
        }
        if (b.length() > 1) {
            return b.subSequence(0, b.length()-1).toString();
        }
        return b.toString();
    }

    @Override
    public boolean applyFilters(List<Field> fields) {
        // Fields are matched by name suffix, so a prefixed name such as "12:form:authors" still
        // counts. A later field with the same suffix overwrites the earlier entry. All fields are
        // still passed on to the base class afterwards.
        for (Field f: fields) {
            if (f.getName().endsWith("authors")) {
                mFilters.put("authors", valueIds(f.getValues()));
            } else if (f.getName().endsWith("campus")) {
                mFilters.put("campus", valueIds(f.getValues()));
            }
        }
        return super.applyFilters(fields);
    }

    @Override
    public FormBuilder getFormBuilder() {
        // Both date pickers depend on the "date" checkbox. The field order here decides the order
        // of the fields in the panel.
        FormBuilder b = new FormBuilder(getContext())
                .prefix(getFormDataPrefix())
                .br().checkbox("unplayed", R.string.filter_unplayed)
                .br().alphalist("authors", getString(R.string.label_by_speaker), Collections.emptyList())
                    .loader(mAuthorsLoader)
                .br().checkbox("date", R.string.label_by_date)
                .br().date(":from-date", getString(R.string.date_from)).depends("date")
                .br().date(":to-date", getString(R.string.date_to)).depends("date")
                .br()
        ;
        // The campus list comes after the trailing br of the date rows and is added only in
        // multi-campus setups.
        if (app().generalSettings().isMultiCampus()) {
            b = b.multilist("campus", getString(R.string.campus), Collections.emptyList()).loader(mCampusLoader);
        }
        b.br();
        return b;
    }

    @Override
    public Drawable getPlaceholderDrawable() {
        // Requires the fragment to be attached, since getContext() is dereferenced directly.
        return getContext().getResources().getDrawable(R.drawable.pict_placeholder_content);

    }

    @Override
    public BaseRecyclerViewPresenter getRecyclerViewPresenter(View contentView) {
        return new BaseRecyclerViewPresenter(contentView) {
            @Override
            public RecyclerView.LayoutManager getLayoutManager() {
                return new AccordeonVerticalLayoutManager(getContext(), SermonsSermonsFragment.this.getTheme(), SermonsSermonsFragment.this.getAdapter());
            }

            @Override
            public void onScrolledToLastElement() {
                // Returns early once everything is loaded or while a request is already running.
                // Setting mIsLoading before the request keeps repeated scroll callbacks from
                // sending the same page twice. With mPageLoaded at 2, page 3 is requested.
                super.onScrolledToLastElement();
                if (SermonsSermonsFragment.this.mIsLoadedToEnd) {
                    return;
                }
                if (SermonsSermonsFragment.this.mIsLoading) {
                    return;
                }
                SermonsSermonsFragment.this.mIsLoading = true;
                SermonsSermonsFragment.this.nextPage(SermonsSermonsFragment.this.mPageLoaded + 1, SermonsSermonsFragment.this.mPaginatedResultListener);
            }
        };
    }

    @Override
    public boolean isSearchSupported() {
        return true;
    }

    public void query(QueryFilter qf, String query) {
        // With an empty search text the call falls through to query(qf), which shows progress
        // again and, when the filter is null, queries by the menu item's URI. A non-empty text is
        // only logged.
        showProgress();

        if (TextUtils.isEmpty(query)) {
            query(qf);
        } else {
            Log.d(TAG, "search query are not null");
        }
    }

    public void query(QueryFilter qf) {
        showProgress();
        if (qf == null) {
            query(getMenuItem().getUri());
        } else {
            Log.d(TAG, "query filter are not null");
        }
    }

    public void query(String query) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this instance across configuration changes, so mFilters, the loaders and the
        // paging state survive rotation.
        setRetainInstance(true);

        mAuthorsLoader = new AuthorsLoader(getContext());
    }

    @Override
    public void onKeyboardNotRequired() {
        hideKeyboard(getContext());
    }

    public QueryFilter getQueryFilters() {
        return null;
    }

    @Override
    public boolean isFilterEnabled() {
        return true;
    }

    @Override
    public void onKeyboardRequired() {

    }

    /**
     * Holds "authors" and "campus" as comma-separated id strings, filled by applyFilters.
     */
    public Map<String, String> mFilters = new HashMap<>();

    @Override
    public void nextPage(int page, PaginatedResultListener<Sermon> listener) {
        // When datasource() is not a SermonsDataSource, the method returns without making any
        // request.
        SermonsDataSource ds = null;
        try {
            ds = (SermonsDataSource) datasource();
        } catch (ClassCastException cce) {
            return;
        }
        // Requests only while the fragment is attached. The videos call gets just the page number,
        // and its result is delivered to pageHandler.
        if (ds != null && this.isAdded()) {
            wrap(ds.videos(null, null, page, null, null)).subscribe(this.pageHandler);
        } else {
            Log.e(TAG, "oops");
        }


    }

    @Override
    public void subscribeDataSource() {
        // Shows progress and starts again from the first page; pageHandler then clears the adapter
        // when that page arrives.
        showProgress();
        nextPage(getFirstPage(), mPaginatedResultListener);
    }

    /**
     * A first-page result clears the adapter, so a reload replaces the list instead of adding to
     * it. Every page is then copied into a new list and passed with its page number and total
     * count to mPaginatedResultListener.
     */
    public Handler<PaginatedResult<Sermon>> pageHandler = new Handler<PaginatedResult<Sermon>>() {
        @Override
        public void accept(final PaginatedResult<Sermon> sermonPaginatedResult) {
            if (sermonPaginatedResult.getPage() == getFirstPage()) {
                getAdapter().clear();
            }
            mPaginatedResultListener.onPaginatedResult(
                    sermonPaginatedResult.getPage(),
                    new ArrayList<Sermon>(sermonPaginatedResult.getResults()),
                    sermonPaginatedResult.getTotalResults());
        };
    };

    @Override
    public IPredicate<Sermon> makeCheckboxPredicate(final Field field, final boolean value) {
        // For a field whose name ends in "unplayed", the predicate returns true for sermons whose
        // getAudioPlayed() is at least 10. Every other checkbox field is handled by the base
        // class.
        if (field.getName().endsWith("unplayed")) {
            return new IPredicate<Sermon>() {

                @Override
                public boolean apply(Sermon rec) {
                    return rec.getAudioPlayed() >= 10;
                }
            };
        }
        return super.makeCheckboxPredicate(field, value);
    }

    @Override
    public FilterableFragmentPresenter makeFilterableFragmentPresenter(final View contentContainer, int module) {
        return new FilterableFragmentPresenter(getTheme(), contentContainer, module) {
            @Override
            public void applyFilterPanelVisibility(float v, float shift) {
                // The content moves left by v*shift while the panel sits at the content width
                // minus the same amount, so the panel slides in from the right edge. With width
                // 1000 and shift 300, v=0 puts the panel at 1000, just off screen, and v=1 puts
                // the content at -300 and the panel at 700.
                mContentContainer.setTranslationX(((v * shift) * -1));
                mFilterPanel.setTranslationX(mContentContainer.getMeasuredWidth() - v * shift);
            }

            @Override
            public void onFieldChanged(final Field f) {
                super.onFieldChanged(f);
            }
        };
    }

    @Override
    public TrackViewHolder makeViewHolder(ModuleTheme theme, ViewGroup parent) {
        TrackViewHolder<Sermon> vh = super.makeViewHolder(theme, parent);
        // Registers this fragment on each new holder, so the row's track actions reach the
        // fragment.
        vh.addTrackActionsListener(this);
        return vh;
    }

    @Override
    public void afterViewHolderBinded(final TrackViewHolder trackViewHolder, final int position) {
        super.afterViewHolderBinded(trackViewHolder, position);
    }

    @Override
    public void onContentRecordSelected(final Sermon sermon) {
        // Non-video sermons, and video sermons whose audio URI is already playing, go straight to
        // the player with the adapter list and index. Any other video sermon opens a popup to pick
        // between listening and watching.
        if (sermon.isVideo()) {
            if (Sermon.manager().isPlaying(sermon.getAudioURI())) {
                showTop(PlayerPlayerFragment.newInstance(getContext(), sermon, getAdapter().getItems(),
                        getAdapter().indexOf(sermon), getArguments()));
            } else {
                // The popup is attached to the fragment's root view, which must be a ViewGroup for
                // this cast to succeed.
                PlayerSelectorPopup p = new PlayerSelectorPopup(getTheme(), (ViewGroup)getView(), sermon, getAdapter().getItems(), getAdapter().indexOf(sermon), getMenuItem().getId()) {
                    @Override
                    public void onDismiss() {
                        // Needs the host activity to be LauncherActivityOld, because it restores
                        // fullscreen mode after the popup closes.
                        super.onDismiss();
                        ((LauncherActivityOld) SermonsSermonsFragment.this.getActivity()).fullscreen();
                    }
                    @Override
                    public void onFavorite(ITrackRecord rec) {
                        super.onFavorite(rec);
                    }
                    @Override
                    public void onListen(ITrackRecord rec) {
                        super.onListen(rec);
                        SermonsSermonsFragment.this.doListen(rec);
                    }
                    @Override
                    public void onShare() {
                        // Sharing without a record sends content id 0 and empty details, so only
                        // the menu id identifies what is shared.
                        ContentDescription descr = new ContentDescription();
                        descr.contentId = 0;
                        descr.details = "";
                        descr.menuId = SermonsSermonsFragment.this.getMenuItem().getId();
                        SermonsSermonsFragment.this.onShare(descr);
                    }

                    @Override
                    public void onShare(ITrackRecord record) {
                        // Sharing a record uses its title as the details, whereas the series
                        // fragment uses the description.
                        ContentDescription descr = new ContentDescription();
                        descr.menuId = SermonsSermonsFragment.this.getMenuItem().getId();
                        descr.details = record.getTitle();
                        descr.contentId = record.getId();
                        SermonsSermonsFragment.this.onShare(descr);
                    }

                    @Override
                    public void onWatch(ITrackRecord rec) {
                        super.onWatch(rec);
                        SermonsSermonsFragment.this.doWatch(rec);
                    }
                };
                p.showAt(Gravity.CENTER, 0, 0);
            }
        } else {
            showTop(PlayerPlayerFragment.newInstance(getContext(), sermon, getAdapter().getItems(), getAdapter().indexOf(sermon), getArguments()));
        }
    }

    @Override
    public void onFieldChanged(Field field) {
    }

    @Override
    public void toggleFavorite(ITrackRecord rec) {
        // Records that are not Sermon instances are ignored.
        if (rec instanceof Sermon) {
            Api api = new Api.Instance(getActivity()).api();
            // The server call is chosen from the favorite state before the local flip below, so
            // the request and the local change stay in step. Both responses are subscribed with
            // empty handlers.
            if (Sermon.manager().isFavorite(rec)) {
                wrap(api.favoriteRemove(rec.getId())).subscribe(() -> {
                });
            } else {
                wrap(api.favoriteAdd("sermon", rec.getId())).subscribe(() -> {
                });
            }

            Sermon data = (Sermon) rec;
            // Flips the favorite flag and stamps the current time on the object, then writes it to
            // the default Realm inside a transaction. CHECK_SAME_VALUES_BEFORE_SET writes only the
            // fields that changed. The Realm instance is closed in finally even when the
            // transaction throws.
            data.realmSet$isFavorite(!data.realmGet$isFavorite());
            data.realmSet$mFavoritedAt(new Date());
            Realm db = Realm.getDefaultInstance();
            try {
                db.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        db.copyToRealmOrUpdate(data, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);
                    }
                });
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
    }

}

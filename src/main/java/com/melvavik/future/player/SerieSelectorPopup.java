/*
 * Shows a full-screen popup listing the sermons of one series, loads them page by page from the
 * sermons data source, and passes the chosen record to subclass hooks for listening, watching or
 * sharing. Creating the popup requests the first page. Scrolling to the last row requests the next
 * page unless a request is already running or the end has been reached. Each page reaches
 * mVideosCallback, which records the page number and the end-of-data flag and hands the rows to
 * Adapter.update, which throttles the rows and merges them into the list. Adapter.update uses both
 * presenters, so onViewCreated must have created them before any page is applied.
 */
package com.melvavik.future.player;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.daimajia.swipe.SwipeLayout;
import com.melvavik.core.models.PaginatedResult;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.models.sermons.Series;
import com.melvavik.core.modules.sermons.Sermon;
import com.melvavik.core.modules.sermons.SermonsDataSource;
import com.melvavik.future.core.BaseHandler;
import com.melvavik.future.core.BaseRecyclerViewAdapter;
import com.melvavik.future.core.BaseRecyclerViewPresenter;
import com.melvavik.future.core.ContentRecordListener;
import com.melvavik.future.core.PaginatedResultListener;
import com.melvavik.future.core.TrackViewHolder;
import com.melvavik.future.dialogs.PopupDialog;
import com.melvavik.future.sermons.MultimediaSelectorPresenter;
import com.melvavik.kcm.R;
import com.melvavik.midrange.utils.DownloadingButtonController;
import com.melvavik.midrange.utils.IPredicate;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import retrofit2.HttpException;

import su.calvarel.player.IContentRecord;
import su.calvarel.player.ITrackRecord;

/**
 * Subclasses supply onListen, onWatch and onShare. The view fields are set through ButterKnife
 * binding from the layout returned by getLayoutId.
 */
public abstract class SerieSelectorPopup extends PopupDialog {
    /**
     * Both size specs are MATCH_PARENT, so the popup fills its parent in width and height.
     */
    @Override
    public int getWidthMeasureSpec() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getHeightMeasureSpec() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * These fields are null until binding and again after unbind, and every method that touches
     * the placeholders or progress bar needs them bound.
     */
    @BindView(R.id.listView)
    public RecyclerView mListView;

    @BindView(R.id.emptyText)
    public TextView mEmptyText;

    @BindView(R.id.placeholderImage)
    public ImageView mPlaceholderImage;

    @BindView(R.id.placeholderText)
    public TextView mPlaceholderText;

    @BindView(R.id.progress)
    public ProgressBar progressBar;

    /**
     * This presenter receives row selections and the current track list, and it forwards listen,
     * watch and share actions back to this popup.
     */
    public MultimediaSelectorPresenter<Series> mPresenter;
    /**
     * It reports when scrolling reaches the last row, and it can lock updates; Adapter.update
     * defers its work while they are locked.
     */
    public BaseRecyclerViewPresenter mListPresenter;

    public Series mSerie;

    /**
     * This is the last page number delivered to mVideosCallback; the next scroll request asks for
     * this value plus one, and it is 0 before any page arrives.
     */
    public int mPageLoaded = 0;

    /**
     * Base subscriber for data source calls: an error or completion hides the progress bar, and an
     * HttpException goes to onHttpError with its status code while any other error goes to
     * onUnhandledError.
     */
    public abstract class Handler<T> extends BaseHandler<T> {
        @Override
        public void onError(@NonNull Throwable e) {
            // With no window there is nothing to update, so the error is dropped before any view
            // is touched.
            if (!isAdded()) {
                return;
            }

            hideProgress();

            if (e instanceof HttpException) {
                HttpException httpException = (HttpException) e;

                onHttpError(httpException.code(), httpException);
            } else {
                onUnhandledError(e);
            }
        }

        @Override
        public void onComplete() {
            hideProgress();
        }

        @Override
        public abstract void accept(@NonNull T o);
    }

    /**
     * Holds the sermons shown in the list and merges each incoming page into it. Applied updates
     * are kept at least one second apart and are held back while the list presenter locks updates.
     */
    public class Adapter extends BaseRecyclerViewAdapter<Sermon, TrackViewHolder> implements View.OnClickListener {
        public List<Sermon> mITrackRecords = new ArrayList<>();
        public android.os.Handler mHandler = new android.os.Handler(Looper.getMainLooper());
        /**
         * Time in milliseconds of the last applied update; the starting value of 0 lets the first
         * update run at once.
         */
        public long lastUpdated = 0;

        /**
         * A non-null value means a delayed run is already posted, so later calls only replace
         * these items and pendingOffset.
         */
        public List<Sermon> pendingUpdates = null;
        public int pendingOffset = 0;

        public ContentRecordListener mContentRecordListener;

        /**
         * Runs the waiting update after 500 ms. The waiting fields are cleared before update is
         * called so that call is not taken as already pending. If the throttle still holds, update
         * schedules itself again.
         */
        private void schedulePendingUpdate() {
            Log.e(TAG, "schedule pending update");

            mHandler.postDelayed(() -> {
                Log.e(TAG, "executing pending updates");
                int updatePosition = pendingOffset;
                List<Sermon> updates = pendingUpdates;
                pendingUpdates = null;
                update(updatePosition, updates);
            }, 500);
        }

        /**
         * Keeps the items of next that are not in old, in their original order, using
         * Sermon.equals and a linear scan. Duplicates within next itself are kept.
         */
        private List<Sermon> filter_unique(List<Sermon> old, List<Sermon> next) {
            List<Sermon> result = new ArrayList<>();
            for (Sermon entry : next) {
                if (old.contains(entry)) {
                    continue;
                }

                result.add(entry);
            }

            return result;
        }

        @Override
        @MainThread
        public void update(int position, List<Sermon> items) {
            // While a run is waiting, a new call replaces the waiting items and offset instead of
            // queuing both, so only the latest call's items are applied.
            if (pendingUpdates != null) {
                pendingOffset = position;
                pendingUpdates = items;

                Log.e(TAG, "pending update already scheduled, corrects");
                return;
            }

            // Defers while updates are locked or while less than 1000 ms has passed since the last
            // applied update. For example, with lastUpdated at 5000 ms, a call at 5600 ms waits,
            // and the run posted for 6100 ms applies it.
            if (mListPresenter.isUpdatesLocked() || lastUpdated + 1000 > System.currentTimeMillis()) {
                pendingUpdates = items;
                pendingOffset = position;

                schedulePendingUpdate();
                return;
            }

            lastUpdated = System.currentTimeMillis();
            HashSet<Sermon> added = new HashSet<>();
            // A list that was empty before the merge is redrawn wholesale instead of through the
            // diff.
            boolean unknownPosition = mITrackRecords.size() < 1;
            // The new list is a copy with only unseen items inserted, so the old list stays intact
            // for DiffUtil to compare. position must lie between 0 and the current size, or addAll
            // throws.
            List<Sermon> list = new ArrayList<>(mITrackRecords);
            list.addAll(position, filter_unique(mITrackRecords, items));

            // The diff result is dispatched to this adapter so RecyclerView animates only the
            // inserted rows.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCb(mITrackRecords, list));
            mITrackRecords = list;
            mPresenter.setTracks(getAdapter().getItems());
            if (unknownPosition) {
                notifyDataSetChanged();
            } else {
                result.dispatchUpdatesTo(this);
            }

            if (getAdapter().getItemCount() < 1) {
                showEmpty();
            } else {
                hideEmpty();
            }

            onNewRecords(0);
        }

        public int indexOf(IContentRecord o) {
            return mITrackRecords.indexOf(o);
        }

        @Override
        public int getUnfilteredItemsCount() {
            return 0;
        }

        @Override
        public void filter(IPredicate<Sermon> filter) {

        }

        /**
         * Returns a copy; getItems, by contrast, returns the live list.
         */
        public List<Sermon> getAll() {
            return new ArrayList<>(mITrackRecords);
        }

        /**
         * Removes only the first equal entry and notifies that single position; an absent record
         * changes nothing.
         */
        @Override
        public void removeContentRecord(Sermon content) {
            int position = mITrackRecords.indexOf(content);
            if (position > -1) {
                mITrackRecords.remove(position);
                notifyItemRemoved(position);
            }
        }

        @Override
        public int indexOf(Sermon record) {
            return mITrackRecords.indexOf(record);
        }

        @Override
        public void clear() {
            mITrackRecords.clear();
            notifyDataSetChanged();
        }

        /**
         * Lets the holder release its bound record when RecyclerView recycles the row.
         */
        @Override
        public void onViewRecycled(TrackViewHolder holder) {
            super.onViewRecycled(holder);

            holder.unbind();
        }

        /**
         * Reads the sermon from the view's tag, or from its SwipeLayout parent's tag when the view
         * has none, then passes it to the content record listener. With no tag source, or with no
         * listener, the click is only logged.
         */
        @Override
        public void onClick(View v) {
            Sermon track = (Sermon) v.getTag();
            if (track == null) {
                if (v.getParent() instanceof SwipeLayout) {
                    track = (Sermon) ((SwipeLayout) v.getParent()).getTag();
                } else {
                    Log.e(TAG, "could not find TAG for view");

                    return;
                }
            }

            if (mContentRecordListener != null) {
                mContentRecordListener.onContentRecordSelected(track);
            } else {
                Log.e(TAG, "onContentRecordSelected could not performed: handler not sets");
            }
        }

        public void setOnTrackTouchListener(ContentRecordListener l) {
            mContentRecordListener = l;
        }

        @Override
        public TrackViewHolder<Sermon> onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row's click goes through wrapClickListener, which sends the tagged sermon to
            // the presenter's select.
            TrackViewHolder holder = makeViewHolder(getTheme(), parent, viewType);

            holder.itemView.setOnClickListener(wrapClickListener(holder.itemView, this));

            return holder;
        }

        @Override
        public void onBindViewHolder(TrackViewHolder holder, int position) {
            Sermon track = mITrackRecords.get(position);
            // The tag is how the click listeners find which sermon a row shows.
            holder.itemView.setTag(track);

            holder.bind(mITrackRecords.get(position));
        }

        @Override
        public int getItemCount() {
            return mITrackRecords.size();
        }

        @Override
        public long getItemId(int index) {
            return -1;
        }

        @Override
        public List<Sermon> getItems() {
            return mITrackRecords;
        }
    }

    /**
     * The popup counts as shown while its window reference is set, and error handling checks this
     * first.
     */
    public boolean isAdded() {
        return mWindow != null;
    }

    /**
     * Compares the list before and after a merge for DiffUtil: a matching id means the same row,
     * and equals decides whether that row's contents changed.
     */
    public class DiffCb extends DiffUtil.Callback {
        public List<Sermon> source;
        public List<Sermon> target;

        public DiffCb(List<Sermon> source, List<Sermon> target) {
            this.source = source;
            this.target = target;
        }

        @Override
        public int getOldListSize() {
            return source.size();
        }

        @Override
        public int getNewListSize() {
            return target.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return source.get(oldItemPosition).getId() == target.get(newItemPosition).getId();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return source.get(oldItemPosition).equals(target.get(newItemPosition));
        }
    }

    public BaseRecyclerViewAdapter mAdapter;
    public Item mMenuItem;
    public SermonsDataSource mDataSource;
    /**
     * Taken from the constructor's series and sent with every page request.
     */
    public int mSerieId = -1;

    /**
     * mVideosCallback sets this when a page is empty or reaches the total, and it stops
     * scroll-driven loading.
     */
    public boolean mIsLoadedToEnd = false;
    public boolean mEmitted = false;
    /**
     * Starts true because the first page is requested when the popup is created, so scrolling
     * cannot ask for another page before that one arrives.
     */
    public boolean mIsLoading = true;

    public static final String TAG = "SerieSelector";

    /**
     * serie must be non-null because its id is read at once, and parent must be a ViewGroup
     * because it is cast to one.
     */
    public SerieSelectorPopup(ModuleTheme theme, View parent, Series serie, Item menuItem, SermonsDataSource dataSource) {
        super(theme, (ViewGroup) parent);

        mSerieId = serie.getId();
        mSerie = serie;
        mMenuItem = menuItem;
        mAdapter = new Adapter();
        mDataSource = dataSource;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_player2_album;
    }

    public BaseRecyclerViewAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * This reads resources through mListView, so the views must already be bound.
     */
    public Drawable getPlaceholderDrawable() {
        return mListView.getResources().getDrawable(R.drawable.pict_placeholder_content);
    }

    public CharSequence getPlaceholderTextEmpty() {
        return "No content found, try again later...";
    }

    public CharSequence getPlaceholderTextLoading() {
        return "Loading...";
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        // The guards ensure only one page request runs at a time and that no request is made after
        // the end of data.
        mListPresenter = new BaseRecyclerViewPresenter(view) {
            @Override
            public void onScrolledToLastElement() {
                if (mIsLoadedToEnd) {
                    // -- Уже все прочитали
                    return;
                }

                if (mIsLoading) {
                    // -- Если уже грузится
                    return;
                }

                // Set before requesting so that repeated scroll callbacks during the request are
                // ignored; mVideosCallback clears it when the page arrives.
                mIsLoading = true;

                // -- Continue reading
                nextPage(mPageLoaded + 1, mVideosCallback);
            }
        };

        // Routes the presenter's actions to the subclass hooks; listen and watch dismiss the popup
        // window before calling them.
        mPresenter = new MultimediaSelectorPresenter<Series>(getTheme(), view) {
            @Override
            public Item getMenuItem() {
                return mMenuItem;
            }

            @Override
            public void onShare(ITrackRecord uri) {
                Log.d(TAG, "share!");

                SerieSelectorPopup.this.onShare(uri);
            }

            @Override
            public void onListen(ITrackRecord uri) {
                Log.d(TAG, "listen!");

                SerieSelectorPopup.this.mWindow.dismiss();
                SerieSelectorPopup.this.onListen(uri);
            }

            @Override
            public void onWatch(ITrackRecord uri) {
                Log.d(TAG, "watch!");

                SerieSelectorPopup.this.mWindow.dismiss();
                SerieSelectorPopup.this.onWatch(uri);
            }
        };

        // Connects the adapter to the list and gives the series to the multimedia presenter.
        mListPresenter.bind(mAdapter);
        mPresenter.bind(mSerie);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();

        // Releases the multimedia presenter when the popup closes.
        mPresenter.unbind();
    }

    /**
     * The returned listener reads the sermon from the clicked view's tag and passes it to the
     * multimedia presenter's select.
     */
    public View.OnClickListener wrapClickListener(final View view, final View.OnClickListener l) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sermon t = (Sermon) v.getTag();

                mPresenter.select(t);
            }
        };
    }

    private void onNewRecords(int count) {

    }

    public void showEmpty() {
        mPlaceholderText.setText(getPlaceholderTextEmpty());
        mPlaceholderImage.setImageDrawable(getPlaceholderDrawable());
        mPlaceholderImage.setVisibility(View.VISIBLE);
        mPlaceholderText.setVisibility(View.VISIBLE);
    }

    public void hideEmpty() {
        mPlaceholderImage.setVisibility(View.INVISIBLE);
        mPlaceholderText.setVisibility(View.INVISIBLE);
    }

    /**
     * The loading text is set while both placeholder views are hidden, so only the progress bar
     * shows.
     */
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        mPlaceholderText.setText(getPlaceholderTextLoading());

        hideEmpty();
    }

    /**
     * If rows are present, both placeholders are hidden. If there are none, the empty message and
     * image are shown in place of the loading text.
     */
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);

        if (getAdapter().getItemCount() > 0) {
            mPlaceholderText.setVisibility(View.INVISIBLE);
            mPlaceholderImage.setVisibility(View.INVISIBLE);
        } else {
            showEmpty();
        }
    }

    /**
     * These hooks are called with the chosen record; onListen and onWatch run after the window is
     * dismissed.
     */
    public abstract void onListen(ITrackRecord uri);
    public abstract void onWatch(ITrackRecord uri);
    public abstract void onShare(ITrackRecord uri);

    /**
     * By default both error hooks do nothing, so a failed load only hides the progress bar.
     */
    public void onUnhandledError(Throwable e) {

    }

    public void onHttpError(int code, Throwable e) {

    }

    /**
     * Inflates the embedded row layout and returns a holder that numbers each row from its list
     * position and attaches a download button controller.
     */
    public TrackViewHolder makeViewHolder(ModuleTheme theme, ViewGroup root, int viewType) {
        View view = LayoutInflater.from(root.getContext()).inflate(R.layout.serie_record_layout_embedded, root, false);

        return new TrackViewHolder(theme, view) {
            public DownloadingButtonController mDBC = null;

            @Override
            public void bind(IContentRecord record) {
                super.bind(record);

                // -- the download controller is created once and reused for later records
                if (mDBC == null) {
                    mDBC = new DownloadingButtonController(theme, mDownloadingIcon);
                } else {
                    // Unbinding the previous record first means a reused row stops tracking the
                    // old download before it binds the new one.
                    mDBC.unbind();
                }

                // Row numbers start at 1; for example, the third sermon, at index 2, shows 3.
                bindNumber(SerieSelectorPopup.this.getAdapter().indexOf(record) + 1);

                // Only sermons get a download binding, which uses their audio URI.
                if (record instanceof Sermon) {
                    mDBC.bind(((Sermon) record).getAudioURI(), (ITrackRecord) record);
                }
            }
        };
    }

    /**
     * Page numbering starts at 1.
     */
    public int getFirstPage() {
        return 1;
    }

    // -- Реализация подгрузки
    // -- ..............................................................
    public void nextPage(int page, PaginatedResultListener<Sermon> listener) {
        // Requests one page of videos for this series from the menu item's uri. A successful
        // result goes to mVideosCallback with a copy of its results and the total count, and
        // errors go through Handler.
        String uri = mMenuItem.getUri();

        mDataSource
                .videos(uri, mSerieId, page, null, null)
                .subscribe(new Handler<PaginatedResult<Sermon>>() {
                    @Override
                    public void accept(PaginatedResult<Sermon> result) {
                        mVideosCallback.onPaginatedResult(page, new ArrayList<>(result.getResults()), result.getTotalResults());

                        hideEmpty();
                    }
                });
    }

    @Override
    public void onPopupCreated(PopupWindow mWindow) {
        // The first page is requested as soon as the window exists; mIsLoading already starts true
        // for this request.
        int page = getFirstPage();

        nextPage(page, mVideosCallback);
    }

    public int mItemsPerPage = 0;

    public PaginatedResultListener<Sermon> mVideosCallback = new PaginatedResultListener<Sermon>() {
        @Override
        public void onPaginatedResult(int page, List<Sermon> results, int total) {
            // The current row count is the insert position, so each page is appended. For example,
            // with 20 rows, 5 new results and a total of 25, 20 + 5 >= 25 ends paging.
            int position = getAdapter().getItemCount();

            mPageLoaded = page;
            mIsLoading = false;
            // An empty page, or one that brings the count up to the total, marks the end of
            // data, so scrolling asks for no further pages.
            if (results.isEmpty() || position + results.size() >= total) mIsLoadedToEnd = true;

            getAdapter().update(position, results);
            // update may defer the merge, and in that case this passes the list as it stood before
            // this page.
            mPresenter.setTracks(getAdapter().getItems());

            hideEmpty();
        }
    };

    // -- Реализация подгрузки
    // -- ..............................................................
}

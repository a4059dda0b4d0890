/*
 * A generic list fragment shows content records in a RecyclerView through an inner adapter that
 * merges incoming batches, filters them and sorts them by descending id. Filtering comes from two
 * sources: applyFilters turns form fields into predicates, and onSearchQueryChanged turns a search
 * query into a text predicate. Both go through the adapter's filter, which keeps a saved full list
 * so each new predicate runs over every record. Adapter updates are throttled on a main-thread
 * handler and deferred while the presenter locks updates. Row taps return to the fragment as the
 * registered record listener, and helpers start audio playback, video playback or a details pager.
 */
package com.melvavik.future.core;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;

import app.support.realm.helpers.StringBuilderHelper;

import com.daimajia.swipe.SwipeLayout;
import com.melvavik.core.datasource.IDataSourceClient;
import com.melvavik.core.datasource.IDataSourceController;
import com.melvavik.core.models.auth.Field;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.modules.sermons.Sermon;
import com.melvavik.demo.player.VideoActivity;
import com.melvavik.demo.utils.NotImplementedException;
import com.melvavik.future.account.FormBuilder;
import com.melvavik.future.player.PlayerPlayerFragment;
import com.melvavik.kcm.R;
import com.melvavik.midrange.utils.IPredicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import su.calvarel.player.IContentRecord;
import su.calvarel.player.ITrackRecord;

public abstract class BaseContentRecordsListFragment<T extends IContentRecord, VH extends ContentViewHolder<T>>
        extends BaseListFragment
        implements ContentRecordListener<T>
{
    public static final String TAG = "ContentListFragment";

    public IDataSourceController mController;

    public IPredicate<T> mPredicate = null;

    /**
     * Ids above this threshold count as new in each applied adapter update and are reported
     * through onNewRecords.
     */
    public int mMaxKnownId = 0;

    /**
     * Main-looper handler that runs deferred adapter updates, so a deferred update always runs on
     * the UI thread.
     */
    public android.os.Handler mHandler = new android.os.Handler(Looper.getMainLooper());

    /**
     * Previous search text; onSearchQueryChanged compares the new query with it to tell a
     * narrowing search from one that must drop the filter first.
     */
    public String mLastQuery = null;

    /**
     * Conjunction of all form-field predicates built by the last applyFilters call that produced
     * at least one predicate.
     */
    public IPredicate<T> mFilter = null;

    public BaseContentRecordsListFragment<T, VH>.Adapter mAdapter = new Adapter();

    /**
     * Accept-all predicates that the factories below return for field types and names they do not
     * narrow; each returns true for any record.
     */
    public static boolean admitRecord(IContentRecord record) {
        return true;
    }

    public static boolean includeRecord(IContentRecord audio) {
        return true;
    }

    public static boolean permitRecord(IContentRecord audio) {
        return true;
    }

    public static boolean allowRecord(IContentRecord record) {
        return true;
    }


    /**
     * Registers the fragment as the click target so row taps reach onContentRecordSelected. It
     * also turns on stable ids, which RecyclerView only allows before the adapter has observers,
     * so this is done before any attach.
     */
    public BaseContentRecordsListFragment() {
        super();

        mAdapter.setOnTrackTouchListener(this);
        mAdapter.setHasStableIds(true);
    }

    /**
     * Expects lc_query to be lower-cased already; only the field is lowered here. A null or empty
     * field never matches.
     */
    private boolean contains(String lc_query, String field) {
        if (TextUtils.isEmpty(field)) return false;
        return field.toLowerCase(Locale.getDefault()).contains(lc_query);
    }

    /**
     * Case-insensitive substring test over the author's full name, the description and the title,
     * in that order, stopping at the first hit. An empty or null query matches every record. For
     * the query "Grace", the title "Amazing grace" matches because both sides are lowered with the
     * default locale.
     */
    private boolean queryContains(String query, IContentRecord track) {
        boolean ret = false;

        if (TextUtils.isEmpty(query)) return true;

        query = query.toLowerCase(Locale.getDefault());

        String author = track.getAuthor() == null ? null : track.getAuthor().getFullName();
        String description = track.getDescription();
        String title = track.getTitle();


        ret = contains(query, author);
        if (ret) return true;

        ret = contains(query, description);
        if (ret) return true;

        ret = contains(query, title);
        if (ret) return true;

        return ret;
    }


    /**
     * Builds one predicate per enabled form field, counts the active choices for the badge, and
     * hands the AND of all predicates to the adapter. Fields disabled by their relations to other
     * fields are skipped. With no predicates the adapter filter is dropped and the badge is
     * cleared. Otherwise the badge shows active_filters; for example, two checked boxes in a
     * multi-choice field plus a set date field give 3. Always returns true.
     */
    @Override
    public boolean applyFilters(List<Field> filters) {
        List<Field> selectedAuthors = new ArrayList<>();
        List<IPredicate<T>> predicateList = new ArrayList();

        int active_filters = 0;

        for (Field f: filters) {
            if (!Field.checkEnabledByRelations(f, filters))
                continue;

            // dispatch on the ordinal of the field type
            switch (f.getType().ordinal()) {
                // Adds the accept-all predicate from makeCheckboxPredicate(Field, boolean) when
                // the default is Boolean true; this still raises the badge count.
                case 6:
                    // flag field, then continues with the date check below
                    if (Boolean.valueOf(true).equals(f.getDefault())) {
                        active_filters++;
                        predicateList.add(makeCheckboxPredicate(f, true));
                    }
                case 0:
                case 2:
                    // A date predicate is added only when the default holds a DateValue; a null
                    // default adds nothing.
                    if (f.getDefault() != null && f.getDefault() instanceof DateValue) {
                        active_filters++;
                        predicateList.add(makeDatePredicate(f.getName(), (DateValue) f.getDefault()));
                    }

                    break;
                case 5:
                case 7:

                    // One predicate covers all checked boxes of the field, but each checked box
                    // adds one to the badge count.
                    if (Field.hasChecked(f.getValues())) {
                        selectedAuthors.add(f);
                        List<CheckBoxValue> boxValues = new ArrayList<>();
                        for (Field.Value v: f.getValues()) {
                            if (v.getValue() instanceof CheckBoxValue
                                    &&((CheckBoxValue)v.getValue()).checked) {
                                boxValues.add((CheckBoxValue)v.getValue());
                                active_filters++;
                            }
                        }
                        predicateList.add(makeCheckboxPredicate(f, boxValues));
                    }
                    break;
                case 3:
                    // Single-choice field: only the one checked value is used, and unlike the
                    // other cases it does not raise the badge count.
                    Field.Value checkedValue = Field.findCheckedValue(f.getValues());
                    if (checkedValue != null) {
                        predicateList.add(makeCheckboxPredicate(f, (CheckBoxValue)checkedValue.getValue()));
                    }
                    break;
                default:
                    // do nothing
                    break;
            }

        }

        if (predicateList.size() < 1) {
            getAdapter().filter(null);
            BadgesManager.getInstance(getContext()).set(getFiltersTag(), "");
            return true;
        }
        else {
            BadgesManager.getInstance(getContext()).set(getFiltersTag(), String.valueOf(active_filters));
        }

        // Accepts a record only if every collected predicate does, stopping at the first
        // rejection.
        mFilter = new IPredicate<T>() {
            @Override
            public boolean apply(T v) {
                for (IPredicate<T> p : predicateList) {
                    if (!p.apply(v))
                        return false;
                }

                return true;
            }
        };

        getAdapter().filter(mFilter);

        return true;
    }

    /**
     * Opens the player with the adapter's displayed, possibly filtered, item list and the record's
     * position in it. The index is -1 when the record is not in that list.
     */
    public void doListen(ITrackRecord record) {
        getArguments();
        List items = getAdapter().getItems();
        int index = items.indexOf(record);

        switchNext(PlayerPlayerFragment.newInstance(getActivity(), record, items, index, getArguments()),
                R.anim.translate_from_bottom_to_normal, R.anim.translate_from_normal_to_bottom);
    }

    /**
     * Only Sermon records supply the id, video id and played value. Any other record starts the
     * video activity with zeros for all three and only its video URI.
     */
    public void doWatch(ITrackRecord record) {
        int id = 0;
        int videoId = 0;
        int videoPlayed = 0;

        if (record instanceof Sermon) {
            Sermon sermon = (Sermon) record;
            id = sermon.getId();
            videoId = sermon.getVideoId();
            videoPlayed = sermon.getVideoPlayed();
        }

        Intent intent = VideoActivity.intent(getActivity(), id, videoId, record.getVideoURI(), videoPlayed);
        getContext().startActivity(intent);
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public Drawable getPlaceholderDrawable() {
        return drawable(R.drawable.pict_placeholder_empty);
    }


    // HACK
    public IPredicate<T> makeCheckboxPredicate(Field field, List<CheckBoxValue> boxValues) {
        // Only fields whose name ends with ":authors" narrow the list. A record passes when its
        // author's full name contains any checked box label as a case-sensitive substring, so the
        // label "Ann" does not match "Joanne". Records without an author, or with an empty name,
        // never pass. Other fields get an accept-all predicate.
        if (field.getName().endsWith(":authors")) {
            return new IPredicate<T>() {
                @Override
                public boolean apply(T o) {
                    for (CheckBoxValue v : boxValues) {
                        if (o.getAuthor() != null
                                && !TextUtils.isEmpty(o.getAuthor().getFullName())
                                && o.getAuthor().getFullName().contains(v.label)) {
                            return true;
                        }
                    }

                    return false;
                }
            };
        }
        else {
            return BaseContentRecordsListFragment::includeRecord;
        }
    }

    @Override
    public FormBuilder getFormBuilder() {
        return new FormBuilder(getContext());
    }

    /**
     * Key prefix for stored form data, built from the menu item id; id 12 gives "12:form:".
     */
    public String getFormDataPrefix() {
        return getMenuItem().getId() + ":form:";
    }

    /**
     * Both remaining checkbox factories return accept-all predicates, so single-choice and flag
     * fields never exclude records here.
     */
    public IPredicate<T> makeCheckboxPredicate(Field f, CheckBoxValue o) {
        return BaseContentRecordsListFragment::admitRecord;
    }

    public IPredicate<T> makeCheckboxPredicate(Field f, boolean checked) {
        return BaseContentRecordsListFragment::permitRecord;
    }

    /**
     * Date bounds are exclusive: ":from-date" keeps records strictly after the date and ":to-date"
     * strictly before it, so a record dated exactly on a bound is dropped. Records without a date
     * are dropped by both. Any other field name accepts everything.
     */
    public IPredicate<T> makeDatePredicate(String fieldName, DateValue dateValue) {
        final Date value = dateValue.date;

        // HACK
        if (fieldName.endsWith(":from-date")) {
            return new IPredicate<T>() {
                @Override
                public boolean apply(T o) {
                    Date audioDate = o.getDate();
                    return audioDate != null && audioDate.after(value);
                }
            };
        }
        if (fieldName.endsWith(":to-date")) {
            return new IPredicate<T>() {
                @Override
                public boolean apply(T audio) {
                    Date audioDate = audio.getDate();
                    return audioDate != null && audioDate.before(value);
                }
            };
        }

        return BaseContentRecordsListFragment::allowRecord;
    }

    /**
     * Forwards this fragment's arguments to the details pager along with the chosen record and the
     * list.
     */
    public Fragment makeDetailsFragment(Class<? extends BaseDetailsPagerFragment> detailsClass, T record, List<T> records) {
        return BaseDetailsPagerFragment.newInstance(detailsClass, record, records, getArguments());
    }



    /**
     * This view-type-aware factory delegates to the two-argument one, which throws
     * NotImplementedException. A subclass must override one of them, or creating any row fails.
     */
    public VH makeViewHolder(ModuleTheme theme, ViewGroup viewGroup, int viewType) {
        return makeViewHolder(theme, viewGroup);
    }

    public VH makeViewHolder(ModuleTheme theme, ViewGroup viewGroup) {
        throw new NotImplementedException(":(");
    }

    /**
     * Hook for subclasses, run after each bind with the same holder and position.
     */
    public void afterViewHolderBinded(VH holder, int position) {}


    public abstract IDataSourceClient getDataSourceClient();

    /**
     * The default reaction to a ready controller is an immediate refresh.
     */
    public void onControllerReady(IDataSourceController controller) {
        controller.refresh();
    }


    /**
     * Called at the end of every applied adapter update with the count of records whose id exceeds
     * mMaxKnownId; does nothing by default.
     */
    public void onNewRecords(int count) {}

    public int getMaxKnownId() {
        return 0;
    }


    public void setMaxKnownId(int max_known_id) {
        mMaxKnownId = max_known_id;
    }

    /**
     * Stores the current time under a key ending with the concrete class name, so each subclass
     * keeps its own timestamp. isValidCache reads the same key.
     */
    public void markUpdateTime() {
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
                .putLong(StringBuilderHelper.keyPrefix("query.time.").append(getClass().getName()).toString(),
                        System.currentTimeMillis())
                .apply();
    }

    /**
     * The cache counts as valid for one hour after markUpdateTime; a stored time of 1000 ms stays
     * valid until just before 3601000 ms. When no time was stored, the default is the current
     * time, so a never-marked cache reads as valid.
     */
    public boolean isValidCache() {
        long max_age = 3600000; // 1 hour

        long timestamp = PreferenceManager.getDefaultSharedPreferences(getContext())
                .getLong(StringBuilderHelper.keyPrefix("query.time.").append(getClass().getName()).toString(),
                        System.currentTimeMillis());

        return  (timestamp + max_age) > System.currentTimeMillis();
    }

    /**
     * Delivered on the main thread by EventBus; reloads the data through loadData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidateCaches(InvalidateCachesEvent e) {
        loadData();
    }

    /**
     * Only logs an error when there is no menu item; otherwise it returns without further work.
     */
    @Override
    public void subscribeDataSource() {
        if (getMenuItem() == null) {
            Log.e(TAG, "no menu item!");
            return;
        }


    }

    @Override
    public void unsubscribeDataSource() {
    }


    /**
     * DiffUtil callback over two snapshots. Rows are the same item when their ids are equal, and
     * have the same content when equals returns true, so a changed record with the same id is
     * dispatched as a change rather than a removal and insertion.
     */
    public class DiffCb extends DiffUtil.Callback {
        public List<T> source;
        public List<T> target;

        public DiffCb(List<T> _a, List<T> _b) {
            super();

            source = _a;
            target = _b;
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
            return source.get(oldItemPosition).getId()
                    == target.get(newItemPosition).getId();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            T ta = source.get(oldItemPosition);
            T tb = target.get(newItemPosition);

            return ta.equals(tb);
        }
    }


    /**
     * Keeps two lists: mITrackRecords is what is displayed, and mUnfiltered is a saved full list
     * that exists only while a predicate is active. Row changes go through DiffUtil results or
     * notify calls so RecyclerView stays in step with mITrackRecords.
     */
    public class Adapter extends BaseRecyclerViewAdapter<T, VH> implements View.OnClickListener {
        public List<T> mITrackRecords = new ArrayList<>();
        public List<T> mUnfiltered = null;

        /**
         * Raw listener type; the fragment's constructor sets it.
         */
        public ContentRecordListener mContentRecordListener;


        /**
         * Time in ms of the last applied update; calls within 1000 ms of it are deferred.
         */
        public long lastUpdated = 0;

        /**
         * Keeps only records not already in unfiltered, using equals, so a batch that repeats
         * existing rows adds nothing; the kept records stay in order. Cost is O(n·m) because
         * contains scans the list.
         */
        private List<T> filter_unique(List<T> records, List<T> unfiltered) {
            List<T> unique = new ArrayList<>();

            for (T record : records)
                if (!unfiltered.contains(record))
                    unique.add(record);

            return unique;
        }

        /**
         * Latest deferred batch and its insert offset; a non-null batch means a delayed run is
         * already posted.
         */
        public List<T> pendingUpdates = null;
        public int pendingOffset = 0;

        /**
         * Runs the stored batch 500 ms later on the main handler. pendingUpdates is cleared first
         * so update treats the call as fresh; if updates are still locked or the 1000 ms window
         * has not passed, it defers again.
         */
        private void schedulePendingUpdate() {
            Log.e(TAG, "schedule pending update");
            mHandler.postDelayed(() -> {
                Log.e(TAG, "executing pending updates");
                int offser = pendingOffset;
                List<T> updates = pendingUpdates;

                pendingUpdates = null;
                update(offser, updates);
            }, 500);
        }

        /**
         * Throttles, then merges a batch. While a run is pending, a newer call replaces the stored
         * batch and offset, so only the last one is applied. Otherwise, a locked presenter or a
         * call within 1000 ms of the last applied update defers the batch. With the last update at
         * t=0, a call at t=400 runs near t=900, which is still inside the window, so it is
         * deferred again to about t=1400.
         */
        @Override
        @MainThread
        public void update(int offset, List<T> updates) {
            if (pendingUpdates != null) {
                pendingOffset = offset;
                pendingUpdates = updates;

                Log.e(TAG, "pending update already scheduled, corrects");
                return;
            }
            else if (mRecyclerViewPresenter.isUpdatesLocked()
                    || lastUpdated + 1000 > System.currentTimeMillis()) {
                pendingUpdates = updates;
                pendingOffset = offset;

                schedulePendingUpdate();
                return;
            }

            lastUpdated = System.currentTimeMillis();

            Set<String> updateIds = new HashSet<>();

            // A non-empty batch subscribes to the class of its first record while no collection
            // subscription is marked.
            if (updates.size() > 0 && !mCollectionSubscribed) {
                IContentRecord t_record = updates.get(0);
                subscribeCollection(t_record.getClass());
            }



           if (mUnfiltered != null) {

               // With no active predicate but a saved full list, the saved list is restored,
               // sorted by descending id, and replaces the display through a DiffUtil result. The
               // list scrolls to the top when the row count changed.
               if (mPredicate == null) {  // no filter applied

                   int size0 = mITrackRecords.size();

                   DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffCb(mUnfiltered, mITrackRecords) {
                       @Override
                       public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                           return super.areContentsTheSame(oldItemPosition, newItemPosition);
                       }
                   });

                   mITrackRecords = mUnfiltered;
                   Collections.sort(mITrackRecords, mReverseIdSorter);

                   mUnfiltered = null;

                   diff.dispatchUpdatesTo(this);

                   int size1 = mITrackRecords.size();

                   if (size0 != size1) {
                       mRecyclerViewPresenter.scrollToFirst();
                   }

                   if (getAdapter().getItemCount() < 1) {
                       showEmpty();
                   }
                   else {
                       hideEmpty();
                   }
               }
               else {  // aply updates to unfiltered
                   // While filtered, new unique records go into the saved full list at offset and
                   // the active predicate is re-run, so the display only gains records that pass
                   // it. offset must lie between 0 and the saved list size, or addAll throws.
                   mUnfiltered.addAll(offset, filter_unique(updates, mUnfiltered));
                   filter(mPredicate);
               }
           }
           else {
               // The batch is merged into a copy so the diff can compare the old and new lists;
               // the first load uses a full refresh instead. For three displayed rows and two new
               // unique records at offset 0, the new list has five rows with the new records
               // first.
               boolean firstLoad = mITrackRecords.size() < 1;

               List<T> items = new ArrayList<>(mITrackRecords);

               items.addAll(offset, filter_unique(updates, items));

               DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffCb(mITrackRecords, items));

               mITrackRecords = items;

               // first data set, full notify complete data set changed
               if (firstLoad) {
                   notifyDataSetChanged();
               }
               else {
                   diff.dispatchUpdatesTo(this);
               }
           }


            // Counts displayed records newer than mMaxKnownId; with mMaxKnownId 10 and ids 12, 11
            // and 9, the count is 2.
            int count = 0;

            for (IContentRecord record : mITrackRecords) {
                if (record.getId() > mMaxKnownId) count++;
            }

            // The empty state is re-evaluated after every applied update.
            if (getAdapter().getItemCount() < 1) {
                showEmpty();
            }
            else {
                hideEmpty();
            }

            onNewRecords(count);

        }

        /**
         * Returns a copy, so callers can change it without touching the adapter.
         */
        public List<T> getAll() {
            return new ArrayList<>(mITrackRecords);
        }


        /**
         * Every predicate runs over the full saved list, not the current display, so both
         * narrowing and widening work. On the first filter, the display is saved into mUnfiltered;
         * later calls filter a copy of it. A null predicate restores the saved list with a full
         * refresh, and a null predicate when none is active does nothing. A new predicate replaces
         * the previous one, and results are sorted by descending id before diffing.
         */
        @Override
        public void filter(IPredicate<T> predicate) {
            if (predicate == null && mPredicate == null) return;

            List<T> tracks = mITrackRecords;
            List<T> _s = mUnfiltered;

            if (_s == null)
                mUnfiltered = new ArrayList<>(mITrackRecords);
            else
                tracks = new ArrayList<>(_s); // make copy

            if (predicate == null && mPredicate != null) {
                mITrackRecords = mUnfiltered;
                mUnfiltered = null;
            }

            mPredicate = predicate;


            if (predicate == null) {
                notifyDataSetChanged();
                return;
            }

            List<T> filtered = new ArrayList<>();

            for (T iContentRecord : tracks) {
                if (predicate.apply(iContentRecord)) {
                    filtered.add(iContentRecord);
                }
            }

            Collections.sort(filtered, mReverseIdSorter);

            DiffUtil.DiffResult diff = DiffUtil.calculateDiff(
                    new DiffCb(mITrackRecords, filtered)
            );

            mITrackRecords = filtered;

            diff.dispatchUpdatesTo(getAdapter());
        }



        /**
         * Orders records by descending id; for ids 3 and 7, compare returns 4, so 7 comes first.
         */
        public Comparator<T> mReverseIdSorter = new Comparator<T>() {
            @Override
            public int compare(T o1, T o2) {
                return -(o1.getId() - o2.getId());
            }
        };


        /**
         * Reports the saved full list size while filtered, and the displayed count otherwise.
         */
        @Override
        public int getUnfilteredItemsCount() {
            return mUnfiltered == null ? getItemCount() : mUnfiltered.size();
        }




        @Override
        public List<T> getItems() {
            return mITrackRecords;
        }

        @Override
        public int indexOf(IContentRecord record) {
            return mITrackRecords.indexOf(record);
        }

        /**
         * Finds the record in the clicked view's tag, set in onBindViewHolder, or in a parent
         * SwipeLayout's tag. With neither, the click is logged and ignored.
         */
        @Override
        public void onClick(View v) {
            IContentRecord track = (IContentRecord) v.getTag();

            if (track == null)
                if (v.getParent() instanceof SwipeLayout)
                    track = (IContentRecord) ((SwipeLayout) v.getParent()).getTag();
                else {
                    Log.e(TAG, "could not find TAG for view");
                    return;
                }

            if (mContentRecordListener != null) {
                mContentRecordListener.onContentRecordSelected(track);
            } else {
                Log.e(TAG, "onContentRecordSelected could not performed: handler not sets");
            }
        }

        public void setOnTrackTouchListener(ContentRecordListener listener) {
            mContentRecordListener = listener;
        }


        /**
         * Record ids serve as stable ids, so ids must be unique within the displayed list.
         */
        @Override
        public long getItemId(int position) {
            return mITrackRecords.get(position).getId();
        }

        /**
         * The record is stored as the row's tag for onClick before the holder binds it.
         */
        @Override
        public void onBindViewHolder(VH holder, int position) {
            IContentRecord audio = mITrackRecords.get(position);

                holder.itemView.setTag(audio);

                holder.bind(mITrackRecords.get(position));

            afterViewHolderBinded(holder, position);

        }

        @Override
        public VH onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Every row gets this adapter as its click handler, wrapped by wrapClickListener, so
            // taps end in onClick.
            VH holder = makeViewHolder(getTheme(), viewGroup, i);

            holder.itemView.setOnClickListener(
                    wrapClickListener(holder.itemView, this)
            );

            return holder;
        }




        @Override
        public int getItemCount() {
            return mITrackRecords.size();
        }

        @Override
        public void onViewRecycled(VH holder) {
            super.onViewRecycled(holder);

            // Each recycled holder is unbound, pairing with the bind in onBindViewHolder.
            holder.unbind();
        }


        /**
         * Also removes the record from the saved full list, so a later filter change does not
         * bring it back. Only the displayed removal is notified to RecyclerView.
         */
        @Override
        public void removeContentRecord(T record) {
            if (mUnfiltered != null) {
                int pos = mUnfiltered.indexOf(record);

                if (pos > -1)
                    mUnfiltered.remove(pos);
            }

            int pos = mITrackRecords.indexOf(record);

            if (pos > -1) {
                mITrackRecords.remove(pos);
                notifyItemRemoved(pos);
            }
        }

        /**
         * Clears only the displayed list; the saved full list, if any, is kept.
         */
        @Override
        public void clear() {
            mITrackRecords.clear();
            notifyDataSetChanged();
        }

    }


    /**
     * A query that contains the previous one only logs; any other change after a non-empty query
     * first drops the filter. An empty query then drops the filter, and a non-empty one installs a
     * text predicate that replaces any predicate set by applyFilters. Because filter works from
     * the saved full list, each query is matched against all records. The query is remembered for
     * the next call.
     */
    @Override
    public void onSearchQueryChanged(String query) {

        if (!TextUtils.isEmpty(mLastQuery) && !TextUtils.isEmpty(query)
                && query.contains(mLastQuery)) {
            Log.d(TAG, "incremental search");
        }
        else if (!TextUtils.isEmpty(mLastQuery)) {
            // we have to load all tracks and search in all list!
            Log.e(TAG, "re-query");
            getAdapter().filter(null); // drop filter
        }
        else {
            Log.d(TAG, "new search");
        }


        if (TextUtils.isEmpty(query)) { // drop filter
            getAdapter().filter(null);
            Log.d(TAG, "clear query!");
        }
        else {
            // do filter
            getAdapter().filter(new IPredicate<T>() {
                @Override
                public boolean apply(T o) {
                    return queryContains(query, o);
                }
            });
        }


        mLastQuery = query;
    }
}

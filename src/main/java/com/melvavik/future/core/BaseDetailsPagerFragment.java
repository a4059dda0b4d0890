/*
 * Hosts a ViewPager of detail pages, one child fragment per content record, and relays reader
 * settings to the pages that are currently resumed. The arguments carry the records, the starting
 * index and the paging values, built by makeArguments or newInstance. Each onStart rebuilds mItems
 * from those arguments, creates the adapter once, jumps to the current index and marks that record
 * seen. Child pages join through registerContentHolder, and the notify methods broadcast
 * auto-scroll, text size and font changes to that list through forEach. onPageSelected keeps
 * mCurrent in step with swipes and reports each newly shown record to statistics, badges and a
 * listening parent.
 */
package com.melvavik.future.core;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.modules.base.ContentDescription;
import com.melvavik.demo.modules.base.IShareableFragment;
import com.melvavik.demo.modules.news.IContentHolderCallbacks;
import com.melvavik.demo.modules.news.IContentOptionsProvider;
import com.melvavik.demo.widgets.IOptionClickCallbacks;
import com.melvavik.kcm.R;
import com.melvavik.midrange.common.ICurrentVisibleRecordListener;
import com.melvavik.midrange.widgets.OverscrollViewPager;

import java.util.ArrayList;
import java.util.List;

import su.calvarel.player.IContentRecord;

/**
 * Pager class for articles details
 */
public abstract class BaseDetailsPagerFragment<T extends IContentRecord> extends BaseModuleFragment
        implements IShareableFragment, IPersistentFragment, IContentOptionsProvider, IOptionClickCallbacks, ViewPager.OnPageChangeListener {

    public static final String ARG_ITEMS_PER_PAGE = "itemsperpage";
    public static final String ARG_NEXT_PAGE = "nextpage";
    public static final String ARG_CURRENT = "current";
    public static final String ARG_RECORDS = "records";
    public static final String ARG_READING_POSITION = "readingstate";

    /**
     * mNextPage and mItemsPerPage are only filled from the arguments here. mCurrent is the index
     * in mItems of the shown record, and can be -1 or out of range when the requested record was
     * not found.
     */
    public int mNextPage = 0;
    public int mItemsPerPage = 0;
    public int mCurrent = 0;
    public List<T> mItems = new ArrayList<>();

    @BindView(R.id.viewPager)
    public OverscrollViewPager mViewPager;

    public PagerAdapter mAdapter;
    public View mContentView = null;
    public boolean mIsThemeApplied = false;

    /**
     * Holders that are currently registered; each appears once because registerContentHolder skips
     * duplicates.
     */
    public List<IContentHolderCallbacks> mContentHolderCallbackses = new ArrayList<>();


    public BaseDetailsPagerFragment() {
        super();
        setHasOptionsMenu(true);
    }

    /**
     * Create single item arguments
     *
     * @param item   record that should be opened
     * @param extras external arguments if some required
     * @return arguments bundle
     */
    public static Bundle makeArguments(IContentRecord item, Bundle extras) {
        List<IContentRecord> single = new ArrayList<>();
        single.add(item);

        // A single record opens at index 0, with next page 1 and 10 items per page.
        return makeArguments(single, 0, 1, 10, extras);
    }

    public static Bundle makeArguments(List<? extends IContentRecord> items, int pos, int nextPage, int itemsPerPage, Bundle extras) {
        // When extras is given, that same bundle is filled in and returned rather than a copy.
        Bundle args = extras != null ? extras : new Bundle();
        if(items.size()>0) {
            ArrayList<Parcelable> parcelables = new ArrayList<>();
            for(IContentRecord record: items) {
                // Records that are not Parcelable are dropped, so positions refer to the filtered
                // list. For example, with three records of which two are Parcelable, pos 2 is
                // clamped to a stored index of 1.
                if(record instanceof Parcelable) {
                    parcelables.add((Parcelable)record);
                }
            }
            if(parcelables.size()>0) {
                args.putParcelableArrayList(ARG_RECORDS, new ArrayList<>(parcelables));

                // Only the upper end is clamped: pos 7 with 5 Parcelable records becomes 4, while
                // a negative pos is stored as it is.
                pos = pos >= parcelables.size() ? parcelables.size() - 1 : pos;
                args.putInt(ARG_CURRENT, pos);
            }
        }

        // The paging values are stored even when no records were. processArguments only reads them
        // back when ARG_RECORDS is present.
        args.putInt(ARG_NEXT_PAGE, nextPage);
        args.putInt(ARG_ITEMS_PER_PAGE, itemsPerPage);

        return args;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_view_pager;
    }

    public static <T extends IContentRecord> BaseDetailsPagerFragment<T> newInstance(Class<? extends BaseDetailsPagerFragment> cls) {
        // With no current record and an empty list, indexOf yields -1 and the pager opens with
        // nothing selected.
        return newInstance(cls, null, new ArrayList<T>(), new Bundle());
    }

    public static <T extends IContentRecord> BaseDetailsPagerFragment<T> newInstance(Class<? extends BaseDetailsPagerFragment> cls,
                                                                             T current,
                                                                             List<T> items,
                                                                             Bundle moduleArgs) {

        BaseDetailsPagerFragment fragment = null;
        try {
            fragment = cls.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // indexOf compares with equals; a record that is not in the list gives -1, and onStart
        // then falls back to the first item.
        int pos = items.indexOf(current);

        Bundle args = new Bundle(moduleArgs);
        args.putInt(ARG_CURRENT, pos);
        args.putParcelableArrayList(ARG_RECORDS, new ArrayList(items));

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContentView = view;
        // Overscrolling past the first page acts like the back button; overscrolling past the last
        // page does nothing.
        mViewPager.setOnSwipeOutListener(new OverscrollViewPager.OnSwipeOutListener() {
            @Override
            public void onSwipeOutAtStart() {
                getActivity().onBackPressed();
            }

            @Override
            public void onSwipeOutAtEnd() {

            }
        });
    }

    public void setSupportUnderCNavbar(boolean enabled) {
        // Applies only when the content sits directly in a RelativeLayout. Enabled removes the
        // BELOW rule so the content can extend under the navigation bar, and disabled places it
        // below that bar again.
        if (mContentView != null && mContentView.getParent() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mContentView.getLayoutParams();
            if (params != null) {
                if (enabled) {
                    params.removeRule(RelativeLayout.BELOW);
                } else {
                    params.addRule(RelativeLayout.BELOW, getNavigationBar().getId());
                }
            }
        }
    }

    public void configureViewPager(ViewPager pager) {
        // 5dp is converted to pixels and 0.5 is added before truncation to round it; at density
        // 2.0 that is 10.0 + 0.5, giving 10 px.
        final int pageMargin = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                5, getResources().getDisplayMetrics()) + 0.5f);
        mViewPager.setPageMargin(pageMargin);
        mViewPager.setPageMarginDrawable(R.color.black);
    }

    /**
     * Process arguments passed on create
     */
    private final void processArguments() {
        // mItems is rebuilt from scratch on every start, so the argument list replaces whatever
        // the list held before.
        mItems.clear();

        if (getArguments() != null) {
            if (getArguments().containsKey(ARG_RECORDS)) {
                List<Parcelable> items = getArguments().getParcelableArrayList(ARG_RECORDS);
                if(items!=null && items.size()>0) {
                    for(Parcelable item: items) {
                        try {
                            // The IContentRecord cast throws for any other Parcelable, and such
                            // items are skipped. The cast to T is unchecked and is not verified
                            // here.
                            mItems.add((T) (IContentRecord) item);
                        } catch (ClassCastException  e) {
                            // skip items that are not content records
                        }
                    }
                }

                // mCurrent is read back from the arguments, which onPageSelected does not update,
                // so a restart returns to the argument index.
                mNextPage = getArguments().getInt(ARG_NEXT_PAGE, 0);
                mItemsPerPage = getArguments().getInt(ARG_ITEMS_PER_PAGE, 10);
                mCurrent = getArguments().getInt(ARG_CURRENT, 0);
            }

            // process reading position
            if (getArguments().containsKey(ARG_READING_POSITION)) {
                getContentDescription();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        processArguments();

        // The adapter and page-change listener are set up once per fragment instance, so a restart
        // does not add a second listener. The adapter reads mItems directly, so it sees the
        // refilled list.
        if (mAdapter == null) {
            mAdapter = makeAdapter();
            mViewPager.addOnPageChangeListener(this);
            mViewPager.setAdapter(mAdapter);
            configureViewPager(mViewPager);
        }

        // A valid index is selected without animation. For -1 or an index past the end,
        // setCurrentItem is skipped and the first record is marked seen instead.
        if (mCurrent > -1 && mCurrent < mItems.size()) {
            BadgesManager.getInstance(getContext()).markSeen(getMenuItem(), mItems.get(mCurrent));
            mViewPager.setCurrentItem(mCurrent, false);

            if (getParentFragment() instanceof ICurrentVisibleRecordListener) {
                ((ICurrentVisibleRecordListener) getParentFragment()).onDetailsRecordChanged(mItems.get(mCurrent));
            }
        } else if (mItems.size() > 0) {
            BadgesManager.getInstance(getContext()).markSeen(getMenuItem(), mItems.get(0));
            if (getParentFragment() instanceof ICurrentVisibleRecordListener) {
                ((ICurrentVisibleRecordListener) getParentFragment()).onDetailsRecordChanged(mItems.get(0));
            }
        }
    }

    @Override
    public View wrapNavigationBar(LayoutInflater inflater, ViewGroup contentRoot, View contentView) {
        View rootView = super.wrapNavigationBar(inflater, contentRoot, contentView);
        // Points mContentView at the inner content view of the wrapped layout. onViewCreated also
        // assigns it, so the value depends on which of the two runs later.
        mContentView = rootView.findViewById(R.id.content_fragment2);

        return rootView;
    }

    public void handleContentScrolled(int offsetY) {
    }

    /**
     * Returns fragment of certain type for current record
     * There may be several types of records (for instance events and articles)
     * @param item   instance of record
     * @return fragment which can render that type of content
     */
    public abstract Fragment getDetailsFragment(T item);

    /**
     * Creates adapter to bind data to view pager
     */
    public PagerAdapter makeAdapter() {
        // getItem and getCount read mItems directly; each position gets a new fragment from
        // getDetailsFragment for that record.
        return new FixedFragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return getDetailsFragment(mItems.get(position));
            }

            @Override
            public int getCount() {
                return mItems.size();
            }

            @Override
            public String getTag(int position) {
                return String.valueOf(mItems.get(position).getId()); // Should return unique record identifier
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }
        };
    }

    @Override
    public ContentDescription getContentDescription() {
        ContentDescription record = new ContentDescription();

        // getMenuItem must not return null here. contentId and details stay unset unless mCurrent
        // is a valid index; the upper check equals mCurrent < size.
        record.menuId = getMenuItem().getId();

        if(mCurrent>=0 && mCurrent<=mItems.size()-1) {
            IContentRecord item = mItems.get(mCurrent);
            record.contentId = item.getId();
            record.details = item.getDescription();
        }

        return record;
    }

    @Override
    public void onNightMode(boolean isEnabled) {

    }

    @Override
    public void onAutoScroll(boolean isEnabled) {
    }

    @Override
    public void onTextSmaller() {

    }

    @Override
    public void onTextBigger() {

    }

    @Override
    public void onFontSelected(String font) {

    }

    public interface ICallbackFunc {
        void apply(IContentHolderCallbacks callback);
    }

    /**
     * Runs the action on every registered holder, in registration order.
     */
    public void forEach(ICallbackFunc callback) {
        for (IContentHolderCallbacks callbacks : mContentHolderCallbackses) {
            callback.apply(callbacks);
        }
    }

    public void notifyColorsChanged(int backgroundColor, int contentColor) {

    }

    public void notifyContentSettingsChanged(IContentHolderCallbacks callbacks) {
    }

    public void applyContentAppearance(IContentHolderCallbacks callbacks) {
    }

    public void notifyAutoScroll(boolean isEnabled) {
        forEach(callbacks -> callbacks.setAutoScroll(isEnabled));
    }

    public void notifyTextSizeMultiplier(float multiplier) {
        forEach(callbacks -> callbacks.setTextMultiplier(multiplier));
    }

    public void notifyFontChanged(String font) {
        forEach(callbacks -> callbacks.onFontChanged(font));
    }

    @Override
    public void onShare(ContentDescription item) {
        getShareCenter().share(item, getMenuItem());
    }

    @Override
    public void registerContentHolder(IContentHolderCallbacks callbacks) {
        // Duplicates are ignored, but notifyContentSettingsChanged runs on every call, so a holder
        // that registers again gets the settings pushed again; the default implementation does
        // nothing.
        if (!mContentHolderCallbackses.contains(callbacks)) {
            mContentHolderCallbackses.add(callbacks);
        }

        notifyContentSettingsChanged(callbacks);
    }

    @Override
    public void unregisterContentHolder(IContentHolderCallbacks callbacks) {
        if (mContentHolderCallbackses.contains(callbacks)) {
            mContentHolderCallbackses.remove(callbacks);
        }
    }

    // --------------------- ViewPager.OnPageChangeListener Interface methods -----------------

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // mCurrent is updated first so that getContentDescription describes the newly selected
        // record, whose id is then logged as an open.
        mCurrent = position;
        ContentDescription readerState = getContentDescription();
        app().statistics().open(getMenuItem().getName(), readerState.contentId);

        T selected = mItems.get(position);
        BadgesManager.getInstance(getContext()).markSeen(getMenuItem(), selected);

        if (getParentFragment() instanceof ICurrentVisibleRecordListener) {
            ((ICurrentVisibleRecordListener) getParentFragment()).onDetailsRecordChanged(mItems.get(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}

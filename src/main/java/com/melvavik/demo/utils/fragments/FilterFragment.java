/*
 * Shows a filter panel with category, campus and author multi-select spinners and two sort-order
 * radio buttons. newInstance packs the lists, selections and sort order into the argument Bundle.
 * onCreateView reads them back, and each selector whose presence key is missing is hidden. User
 * changes arrive through onCheckedChanged and onItemsSelected, which forward them to the host
 * context. The host receives them only if it implements FilterStateChangedListener; it is stored
 * in onAttach and cleared in onDetach. Arguments must be set before the view is created, because
 * every init method reads them without a null check.
 */
package com.melvavik.demo.utils.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melvavik.demo.R;
import com.melvavik.demo.widgets.MultiSpinner;

import java.util.ArrayList;
import java.util.List;

public class FilterFragment extends Fragment implements CompoundButton.OnCheckedChangeListener, MultiSpinner.MultiSpinnerListener {
    /**
     * Holds ORDER_BY_DATE or ORDER_ALPHABETICALLY.
     */
    public static final String ARG_SORT_ORDER = "sort_order";
    public static final String ARG_CAMPUSES_LIST = "campuses_list";
    public static final String ARG_CAMPUSES_SELECTION = "campuses_selection";
    public static final int ORDER_BY_DATE = 0;
    public static final int ORDER_ALPHABETICALLY = 1;

    public static final String ARG_AUTHORS_LIST = "authors_list";
    public static final String ARG_AUTHOR_SELECTION = "authors_selection";

    public static final String ARG_CAMPUS_TITLE = "campus_title";
    public static final String ARG_CATEGORY_TITLE = "category_title";

    public static final String ARG_CATEOGRIES_LIST = "categories_list";
    public static final String ARG_CATEGORY_SELECTION = "categories_selection";

    /**
     * Presence flags: the init methods only test containsKey, and the stored boolean value is
     * never read.
     */
    public static final String ARG_CAMPUS_SELECTOR = "campus";
    public static final String ARG_AUTHOR_SELECTOR = "author";
    public static final String ARG_CATEGORY_SELECTOR = "category";

    public static final String ARG_CAMPUS_SINGLE_SELECT = "campus_single_select";
    public static final String ARG_AUTHOR_SINGLE_SELECT = "author_single_select";
    public static final String ARG_CATEGORY_SINGLE_SELECT = "category_single_select";

    public MultiSpinner mCampusSpinner;
    public MultiSpinner mCategorySpinner;
    public MultiSpinner mAuthorSpinner;

    public RadioButton mSortByDate;
    public RadioButton mSortAlphabetically;

    public TextView mCategoryLabel;
    public TextView mCampusLabel;
    public TextView mAuthorLabel;

    /**
     * Null unless the host context implements the interface; every forwarding method checks it
     * before calling.
     */
    public FilterFragment.FilterStateChangedListener mListener;

    /**
     * The selection list is null when newInstance received a null or empty selection, because that
     * key is then not stored. The label and spinner are hidden together so no empty control
     * remains.
     */
    private void initAuthorSelector(View view, Bundle args) {
        mAuthorLabel = view.findViewById(R.id.authorSelectorLabel);
        mAuthorSpinner = view.findViewById(R.id.authorSelector);
        if (args.containsKey(ARG_AUTHOR_SELECTOR)) {
            ArrayList<String> authorslist = args.getStringArrayList(ARG_AUTHORS_LIST);
            ArrayList<String> authorsSelection = args.getStringArrayList(ARG_AUTHOR_SELECTION);
            // Passing this as the listener routes the user's picks back through onItemsSelected;
            // the string resource is the spinner's all-items text.
            mAuthorSpinner.setItems(authorslist, authorsSelection, getResources().getString(R.string.authors_all), this);
        } else {
            mAuthorSpinner.setVisibility(View.GONE);
            mAuthorLabel.setVisibility(View.GONE);
        }

    }

    /**
     * Same pattern as the author selector, using the campus keys and the campus all-items text.
     */
    private void initCampusSelector(View view, Bundle args) {
        mCampusLabel = view.findViewById(R.id.campusSelectorLabel);
        mCampusSpinner = view.findViewById(R.id.campusSelector);
        if (args.containsKey(ARG_CAMPUS_SELECTOR)) {
            ArrayList<String> campusesList = args.getStringArrayList(ARG_CAMPUSES_LIST);
            ArrayList<String> campusSelection = args.getStringArrayList(ARG_CAMPUSES_SELECTION);
            mCampusSpinner.setItems(campusesList, campusSelection, getResources().getString(R.string.campus_all), this);
        } else {
            mCampusSpinner.setVisibility(View.GONE);
            mCampusLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern, using the category keys; ARG_CATEOGRIES_LIST must keep matching the key
     * newInstance writes.
     */
    private void initCategorySelector(View view, Bundle args) {
        mCategoryLabel = view.findViewById(R.id.categorySelectorLabel);
        mCategorySpinner = view.findViewById(R.id.categorySelector);

        if (args.containsKey(ARG_CATEGORY_SELECTOR)) {
            ArrayList<String> categoriesList = args.getStringArrayList(ARG_CATEOGRIES_LIST);
            ArrayList<String> categoriesSelection = args.getStringArrayList(ARG_CATEGORY_SELECTION);
            mCategorySpinner.setItems(categoriesList, categoriesSelection, getResources().getString(R.string.categories_all), this);
        } else {
            mCategorySpinner.setVisibility(View.GONE);
            mCategoryLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Any stored value other than ORDER_BY_DATE checks the alphabetical button, for example 1 or
     * 5.
     */
    private void initSortOrder(View view, Bundle args) {
        mSortByDate = view.findViewById(R.id.sort_by_date);
        mSortAlphabetically = view.findViewById(R.id.sort_alphabetically);
        if (args.containsKey(ARG_SORT_ORDER)) {
            int sortOrder = args.getInt(ARG_SORT_ORDER);
            RadioButton selected = sortOrder == ORDER_BY_DATE ? mSortByDate : mSortAlphabetically;
            // The button is checked before the listeners are attached below, so the initial state
            // does not trigger onSortOrderChanged on the host.
            selected.setChecked(true);
        }

        mSortByDate.setOnCheckedChangeListener(this);
        mSortAlphabetically.setOnCheckedChangeListener(this);
    }

    /**
     * Each list is copied into a new ArrayList because Bundle.putStringArrayList takes an
     * ArrayList. The copy also keeps later changes to the caller's list out of the arguments.
     */
    public static FilterFragment newInstance(List<String> categoriesList, List<String> categoriesSelection, List<String> authorsList, List<String> authorsSelection, List<String> campuses, List<String> campusSelection, int sortOrder) {
        Bundle args = new Bundle();
        FilterFragment fragment = new FilterFragment();
        // Only non-empty lists enable their selector; the init methods read these arguments
        if (categoriesList != null && categoriesList.size() > 0) {
            args.putBoolean(ARG_CATEGORY_SELECTOR, true);

            ArrayList<String> categories = new ArrayList<>(categoriesList);
            args.putStringArrayList(ARG_CATEOGRIES_LIST, categories);
            // A selection is stored only together with a non-empty item list; a selection passed
            // with an empty list is dropped.
            if (categoriesSelection != null && categoriesSelection.size() > 0) {
                ArrayList<String> selection = new ArrayList<>(categoriesSelection);
                args.putStringArrayList(ARG_CATEGORY_SELECTION, selection);
            }
        }

        if (authorsList != null && authorsList.size() > 0) {
            args.putBoolean(ARG_AUTHOR_SELECTOR, true);

            ArrayList<String> authors = new ArrayList<>(authorsList);
            args.putStringArrayList(ARG_AUTHORS_LIST, authors);
            if (authorsSelection != null && authorsSelection.size() > 0) {
                ArrayList<String> selection = new ArrayList<>(authorsSelection);
                args.putStringArrayList(ARG_AUTHOR_SELECTION, selection);
            }
        }

        if (campuses != null && campuses.size() > 0) {
            args.putBoolean(ARG_CAMPUS_SELECTOR, true);

            ArrayList<String> camp = new ArrayList<>(campuses);
            args.putStringArrayList(ARG_CAMPUSES_LIST, camp);
            if (campusSelection != null && campusSelection.size() > 0) {
                ArrayList<String> selection = new ArrayList<>(campusSelection);
                args.putStringArrayList(ARG_CAMPUSES_SELECTION, selection);
            }
        }

        // Always stored, so a fragment built here always restores a checked sort button.
        args.putInt(ARG_SORT_ORDER, sortOrder);
        fragment.setArguments(args);

        return fragment;
    }

    public void show(FragmentManager fragmentManager, String tag) {

    }
    @Override
    public void onAttach(Context context) {
        // The host is taken from the attaching context. If it does not implement the listener, all
        // later events are dropped silently.
        super.onAttach(context);
        if (context instanceof FilterFragment.FilterStateChangedListener) {
            mListener = (FilterFragment.FilterStateChangedListener) context;
        }
    }

    /**
     * Called from onCheckedChanged; the methods below are called from onItemsSelected.
     */
    public void onSortByDate() {
        if (null != mListener) {
            mListener.onSortOrderChanged(ORDER_BY_DATE);
        }
    }

    public void onSortAlphabetically() {
        if (null != mListener) {
            mListener.onSortOrderChanged(ORDER_ALPHABETICALLY);
        }
    }

    public void onCampusSelected(List<String> selection) {
        if (null != mListener) {
            mListener.onCampusSelectionChanged(selection);
        }
    }
    public void onAuthorSelected(List<String> selection) {
        if (null != mListener) {
            mListener.onAuthorSelectionChanged(selection);
        }
    }

    public void onCategorySelected(List<String> selection) {
        if (null != mListener) {
            mListener.onCategorySelectionChanged(selection);
        }
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Unchecking events are ignored, so only the newly checked button produces a callback.
        if (!isChecked) {
            return;
        }
        // Any id other than sort_by_date counts as alphabetical; only the two sort buttons are
        // given this listener.
        if (compoundButton.getId() == R.id.sort_by_date) {
            onSortByDate();
        } else {
            onSortAlphabetically();
        }
    }

    @Override
    public void onItemsSelected(MultiSpinner spinner, boolean[] selected) {
        // selected[i] lines up with spinner position i; items [A, B, C] with [true, false, true]
        // yield [A, C].
        List<String> newSelection = new ArrayList<>();
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                newSelection.add((String)spinner.getItemAtPosition(i));
            }
        }
        // The spinner's view id picks the callback; a spinner with any other id has its selection
        // discarded.
        if (spinner.getId() == R.id.campusSelector) {
            onCampusSelected(newSelection);
        } else if (spinner.getId() == R.id.categorySelector) {
            onCategorySelected(newSelection);
        } else if (spinner.getId() == R.id.authorSelector) {
            onAuthorSelected(newSelection);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned view itself.
        View view = inflater.inflate(R.layout.filters_fragment, null, false);
        // Null if the fragment was created without newInstance, and then initSortOrder throws
        // NullPointerException at containsKey.
        Bundle args = getArguments();
        initSortOrder(view, args);
        initCategorySelector(view, args);
        initCampusSelector(view, args);
        initAuthorSelector(view, args);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference stops events from reaching a host the fragment is no longer
        // attached to.
        mListener = null;
    }

    /**
     * The host implements this interface; each selection list passed to it is a new ArrayList
     * built for that event.
     */
    public interface FilterStateChangedListener {
        void onSortOrderChanged(int order);

        void onCategorySelectionChanged(List<String> selection);

        void onCampusSelectionChanged(List<String> selection);

        void onAuthorSelectionChanged(List<String> selection);
    }
}

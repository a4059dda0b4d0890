/*
 * Filter screen where the user chooses authors, categories and campuses for one scope, given by
 * the campus_scope extra. Known values and current selections live in HashSet fields.
 * loadFilterSettings fills these sets from app storage under keys built from the scope plus a
 * suffix, and initSelector binds each set to a MultiSpinner. Selector callbacks update the
 * selected sets, and the OK button writes everything back through saveFilterSettings before
 * finishing. Subclasses can also supply known authors and categories, and can open a
 * FilterFragment from a navigation bar button.
 */
package com.melvavik.demo.core;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import common.app.helpers.strings.StringBuilderHelper;

import com.melvavik.core.models.Campus;
import com.melvavik.demo.R;
import com.melvavik.demo.utils.fragments.FilterFragment;
import com.melvavik.demo.widgets.MultiSpinner;
import com.melvavik.demo.widgets.NavigationBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@Deprecated
public class BaseFilterActivity extends BaseActivity implements FilterFragment.FilterStateChangedListener, MultiSpinner.MultiSpinnerListener {
    public static final String ARG_AUTHORS_LIST = "authors";
    public static final String ARG_CAMPUS_SCOPE = "campus_scope";
    public static final String ARG_CATEGORIES_LIST = "categories";
    public static final String ARG_YEARS_LIST = "years";
    public TextView mAuthorsLabel;
    public MultiSpinner mAuthorsSelector;
    public TextView mCampusesLabel;
    public MultiSpinner mCampusesSelector;
    public Button mCancelButton;
    public TextView mCategoriesLabel;
    public MultiSpinner mCategroriesSelector;
    public Button mOkButton;
    public NavigationBar mNavigationBar;
    /**
     * Taken from the campus_scope extra. Every storage key is built from it, so it has to be read
     * before loading or saving.
     */
    public String mFilterScope;
    /**
     * Values offered by each selector, paired with the selected sets below, which hold the current
     * choice.
     */
    public HashSet<String> mFilterAuthors = new HashSet<String>();
    public HashSet<String> mFilterCategories = new HashSet<String>();
    public HashSet<String> mFilterCampuses = new HashSet<String>();
    public HashSet<String> mSelectedAuthors = new HashSet<String>();
    public HashSet<String> mSelectedCategories = new HashSet<String>();
    public HashSet<String> mSelectedCampuses = new HashSet<String>();
    public int mFilterOrderBy = 0;

    /**
     * Init selector.
     */
    private void initSelector(TextView label, MultiSpinner selector, HashSet<String> knownItems, HashSet<String> selectedItems, String selectAllString) {
        // With nothing to choose from, the label and selector are hidden rather than shown empty.
        // Otherwise both sets are copied into new lists, so the spinner does not share them.
        if (knownItems.size() > 0) {
            selector.setItems(new ArrayList<String>(knownItems), new ArrayList<String>(selectedItems), selectAllString, this);
        } else {
            label.setVisibility(View.GONE);
            selector.setVisibility(View.GONE);
        }
    }

    private void loadStringList(String scope, HashSet<String> filterList) {
        // Reads through getSelectedCampuses for every scope key, not only campus keys. It refills
        // the set in place, so the field keeps the same object.
        List<String> filtersList = MidrangeApp.from(this).getSelectedCampuses(scope);
        filterList.clear();
        for (String item : filtersList) {
            filterList.add(item);
        }
    }

    /**
     * Save string list.
     */
    private void saveStringList(String scope, HashSet<String> filterList) {
        // The stored list follows HashSet iteration order, not insertion order.
        ArrayList<String> list = new ArrayList<String>(filterList);
        MidrangeApp.from(this).setScopeSelectionList(scope, list);
    }

    public List<String> getAuthorsList() {
        return new ArrayList<String>(this.mFilterAuthors);
    }

    public List<String> getCategoriesList() {
        return new ArrayList<String>(this.mFilterCategories);
    }

    public int getFilterOrderBy() {
        return mFilterOrderBy;
    }

    public List<String> getKnownCampusesTitles() {
        // Collected into a set so that campuses sharing a title appear once; a null campus list
        // gives an empty result.
        HashSet<String> campusesList = new HashSet<String>();
        List<Campus> knownCampuses = MidrangeApp.from(this).getKnownCampuses();
        if (knownCampuses != null) {
            for (Campus campus : knownCampuses) {
                campusesList.add(campus.Title);
            }
        }
        return new ArrayList<String>(campusesList);
    }

    public void loadFilterSettings() {

        mFilterCampuses.clear();
        this.loadStringList(
                StringBuilderHelper.buildScopeKey(new StringBuilder(), mFilterScope, ".A"),
                this.mFilterAuthors);
        this.loadStringList(
                StringBuilderHelper.buildScopeKey(new StringBuilder(), mFilterScope, ".C"),
                this.mFilterCategories);
        // Known campuses come from the app's campus list, not from the .L key that
        // saveFilterSettings writes.
        List<Campus> knownCampuses;
        knownCampuses = MidrangeApp.from(this).getKnownCampuses();
        mFilterCampuses = new HashSet<>();
        if (knownCampuses != null) {
            for (Campus campus : knownCampuses) {
                mFilterCampuses.add(campus.Title);
            }
        }
        // Selections are kept under their own suffixed keys, separate from the known lists, so
        // neither overwrites the other.
        this.loadStringList(
                StringBuilderHelper.buildScopeKey(new StringBuilder(), mFilterScope, ".AS"),
                this.mSelectedAuthors);
        this.loadStringList(
                StringBuilderHelper.buildScopeKey(new StringBuilder(), mFilterScope, ".CS"),
                this.mSelectedCategories);
        this.loadStringList(
                StringBuilderHelper.buildScopeKey(new StringBuilder(), mFilterScope, ".LS"),
                this.mSelectedCampuses);
    }

    @Override
    public void onAuthorSelectionChanged(List<String> items) {
        // Clears and refills the same set, unlike onItemsSelected, which assigns a new one.
        this.mSelectedAuthors.clear();
        this.mSelectedAuthors.addAll(items);
    }

    @Override
    public void onCampusSelectionChanged(List<String> items) {
        this.mSelectedCampuses.clear();
        this.mSelectedCampuses.addAll(items);
    }

    @Override
    public void onCategorySelectionChanged(List<String> items) {
        this.mSelectedCategories.clear();
        this.mSelectedCategories.addAll(items);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set after super.onCreate, which has already resolved menuItem from the
        // menuId extra.
        this.setContentView(R.layout.filters_fragment);

        mNavigationBar = (NavigationBar) this.findViewById(R.id.navigation_bar);
        // The title, back button and filter-icon copy button are set up only when a menu item was
        // resolved. The copy button also needs multi-campus settings.
        if (this.menuItem != null) {
            mNavigationBar.setTitle(this.menuItem.getTitle());
            mNavigationBar.setBackButtonOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            mNavigationBar.setBackButtonVisibility(View.VISIBLE);
            if (MidrangeApp.from(this).generalSettings().isMultiCampus()) {
                mNavigationBar.setCopyButtonVisibility(View.VISIBLE);
                mNavigationBar.setCopyButtonImage(R.drawable.ico_filter);

            }
        }

        mCampusesLabel = (TextView) findViewById(R.id.campusSelectorLabel);
        mCampusesSelector = (MultiSpinner) findViewById(R.id.campusSelector);
        mAuthorsLabel = (TextView) findViewById(R.id.authorSelectorLabel);
        mAuthorsSelector = (MultiSpinner) findViewById(R.id.authorSelector);
        mCategoriesLabel = (TextView) findViewById(R.id.categorySelectorLabel);
        mCategroriesSelector = (MultiSpinner) findViewById(R.id.categorySelector);

        Bundle args = getIntent().getExtras();
        // Without extras, mFilterScope stays null and the keys are built from null.
        if (args != null) {
            mFilterScope = getIntent().getStringExtra(ARG_CAMPUS_SCOPE);
        }

        mCancelButton = (Button) findViewById(R.id.cancel);
        // Cancel finishes without saving, so changes made in the selectors are dropped.
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mOkButton = (Button) findViewById(R.id.ok);
        mOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saved before finish so that the stored lists hold the new choices.
                saveFilterSettings();
                finish();
            }
        });

        // Must run after mFilterScope is read and before initSelector, which reads the sets this
        // fills.
        this.loadFilterSettings();


        this.initSelector(mAuthorsLabel, mAuthorsSelector, mFilterAuthors, mSelectedAuthors, getString(R.string.authors_all));
        // The campus selector is hidden when the app knows no campuses.
        this.initSelector(mCampusesLabel, mCampusesSelector, mFilterCampuses, mSelectedCampuses, getString(R.string.campus_all));
        this.initSelector(mCategoriesLabel, mCategroriesSelector, mFilterCategories, mSelectedCategories, getString(R.string.categories_all));
    }

    /**
     * Update selected items.
     */
    @Override
    public void onItemsSelected(MultiSpinner selector, boolean[] selected) {
        // Matched by view id, so a MultiSpinner with any other id changes nothing.
        if (selector.getId() == R.id.authorSelector) {
            // Assigns a new set object, so an earlier reference to mSelectedAuthors no longer sees
            // updates.
            mSelectedAuthors = selector.getItemsWithMask(selected);
        } else if (selector.getId() == R.id.categorySelector) {
            mSelectedCategories = selector.getItemsWithMask(selected);
        } else if (selector.getId() == R.id.campusSelector) {
            mSelectedCampuses = selector.getItemsWithMask(selected);
        }
    }

    public void saveFilterSettings() {
        // Writes six lists: the three known lists under .A, .C and .L, and the three selections
        // under .AS, .CS and .LS.
        this.saveStringList(StringBuilderHelper.buildScopeKey(new StringBuilder(), mFilterScope, ".A"), mFilterAuthors);
        this.saveStringList(StringBuilderHelper.buildScopeKey(new StringBuilder(), mFilterScope, ".C"), mFilterCategories);
        this.saveStringList(StringBuilderHelper.buildScopeKey(new StringBuilder(), mFilterScope, ".L"), mFilterCampuses);
        this.saveStringList(StringBuilderHelper.buildScopeKey(new StringBuilder(), mFilterScope, ".AS"), mSelectedAuthors);
        this.saveStringList(StringBuilderHelper.buildScopeKey(new StringBuilder(), mFilterScope, ".CS"), mSelectedCategories);
        this.saveStringList(StringBuilderHelper.buildScopeKey(new StringBuilder(), mFilterScope, ".LS"), mSelectedCampuses);
    }

    public void setFilterOrderBy(int orderBy) {
        this.mFilterOrderBy = orderBy;
    }

    @Override
    public void onSortOrderChanged(int newOrder) {
    }

    public void setKnownAuthors(List<String> authors) {
        // Replaces the known authors. The selector only shows them if this runs before
        // initSelector copies the set in onCreate.
        this.mFilterAuthors.clear();
        for (String a : authors) {
            this.mFilterAuthors.add(a);
        }
    }

    public void setKnownCategories(List<String> categories) {
        this.mFilterCategories.clear();
        for (String c : categories) {
            this.mFilterCategories.add(c);
        }
    }

    public void setSelectedCampuses(List<String> campuses) {
        this.mSelectedCampuses.clear();
        for (String campus : campuses) {
            this.mSelectedCampuses.add(campus);
        }

        // Also stores the list with this class's canonical name as scope, independent of
        // mFilterScope.
        MidrangeApp app = this.getApp();
        app.setScopeSelectionList(BaseFilterActivity.class.getCanonicalName(), campuses);
    }

    public void showFilterInNavbar(NavigationBar navbar) {
        // The tool button opens a FilterFragment with copies of the known and selected lists and 0
        // as the final argument. The dialog therefore cannot change these sets directly.
        navbar.setToolButtonVisibility(View.VISIBLE);
        navbar.setToolButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FilterFragment.newInstance(
                        getCategoriesList(),
                        new ArrayList<String>(mSelectedCategories),
                        getAuthorsList(),
                        new ArrayList<String>(mSelectedAuthors),
                        new ArrayList<String>(getKnownCampusesTitles()),
                        new ArrayList<String>(mSelectedCampuses),
                        0).show(getSupportFragmentManager(), "FILTER");
            }
        });
        navbar.setToolButtonImage(R.drawable.ico_filter);
    }

}

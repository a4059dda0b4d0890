/*
 * A campus picker widget: a title label plus a text showing the current choice, which opens an
 * AlertDialog when tapped. Callers set the mode with setMultiSelectEnabled, set the selection with
 * setSelectedCampuses or setSingleModeSelection, and then call setCampuses. The static initialize
 * helpers apply these calls in that order. In single mode, tapping a row selects it at once and
 * fires onActiveCampusChanged. In multi mode, boxes are ticked in a local array, and only Save
 * turns them into a new selection and fires onSelectionChanged. The static ALL list, holding just
 * "All", is shared by every instance.
 */
package com.melvavik.demo.widgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melvavik.core.models.configuration.settings.GeneralSettings;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.R;
import com.melvavik.demo.core.MidrangeApp;

import java.util.ArrayList;
import java.util.List;

public class CampusSelectorView extends FrameLayout {
    public boolean mInLayout = false;
    public boolean mMultiSelectionMode = false;
    /**
     * Null means nothing has been set; getSelectedCampuses then reports ALL instead of null.
     */
    public List<String> mSelectedCampuses;
    /**
     * Rows shown in the dialog, in order; in multi mode, setCampuses puts the ALL entries at its
     * front.
     */
    public List<String> mCampuses;
    public GeneralSettings mSettings;
    public OnCampusSelectionChangedListener mOnCampusSelectionChangedListener;
    public TextView mCampusString;
    public TextView mActiveSelection;
    /**
     * Shared by every instance and filled once by the static block below, so it always holds the
     * single entry "All".
     */
    public static List<String> ALL = new ArrayList<>();
    public String[] DEV_CAMPUSES = {"Campus 1", "Campus 2", "Campus 3"};

    public CampusSelectorView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public CampusSelectorView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context, attr, 0, 0);
    }

    public CampusSelectorView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        init(context, attr, defStyleAttr, 0);
    }

    @TargetApi(21)
    public CampusSelectorView(Context context, AttributeSet attr, int defStyleAttr, int defStyleRes) {
        super(context, attr, defStyleAttr, defStyleRes);
        init(context, attr, defStyleAttr, defStyleRes);
    }

    /**
     * The view stays disabled until setCampuses enables it, which is what lets showSelectorDialog
     * rely on mCampuses being non-null.
     */
    private void init(Context context, AttributeSet attr, int defStyle, int defStyleRes) {
        // Inflate the layout.
        inflate(context, R.layout.campus_selector_layout, this);

        // Initialize state.
        setClickable(true);
        setFocusableInTouchMode(true);

        // Initialize pop up mechanism.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) { showSelectorDialog(); }
        });

        // We start in the disabled state until the campuses are set.
        setEnabled(false);

        // Initialize views.
        mCampusString = (TextView)findViewById(R.id.campusSelctorTitle);
        mActiveSelection = (TextView)findViewById(R.id.campusSelectorButton);
        // Outside the layout editor, the title comes from the app's general settings. In the
        // editor, sample campuses stand in so the preview has text.
        if (!isInEditMode()) {
            mSettings = MidrangeApp.from(context).generalSettings();
            displaySelection();
        } else { // If in edit mode in the xml visual editor, display something.
            List<String> tmp = new ArrayList<>();
            for (String camp: DEV_CAMPUSES)
                tmp.add(camp);
            setSelectedCampuses(tmp);
            mCampusString.setText("Campus:");
            // setSelectedCampuses above showed the three sample names joined by commas; this line
            // replaces that with just the first one.
            mActiveSelection.setText(tmp.get(0));
        }
    }

    /**
     * Builds the title from the configured campus word, falling back to the string resource when
     * it is empty. For example, "Campus" becomes "Campus:". The text colour is converted from the
     * settings' font colour by ThemeUtils.rgb.
     */
    private void displaySelection() {
        String campus = mSettings.getCampusString();
        if (TextUtils.isEmpty(campus))
            campus = getResources().getString(R.string.campus);
        mCampusString.setText(String.format("%s:", campus));
        mCampusString.setTextColor(ThemeUtils.rgb(mSettings.getSettings().getFontColor()));
    }

    /**
     * Expects setCampuses to have been called. A null or empty selection shows no box checked.
     */
    private void showSelectorDialog() {
        // converting the list to a boolean array for checkbox state.
        final boolean[] checked = new boolean[mCampuses.size()];
        // Row i of titles and checked matches index i of mCampuses. A row starts ticked only if
        // its exact string is in the current selection.
        final CharSequence[] titles = new CharSequence[mCampuses.size()];

        String[] selected = new String[1];
        selected[0] = mSelectedCampuses != null && !mSelectedCampuses.isEmpty() ?
                mSelectedCampuses.get(0) : null;

        for (int i = 0; i < mCampuses.size(); i++) {
            titles[i] = mCampuses.get(i);
            if (mSelectedCampuses != null && mSelectedCampuses.contains(titles[i])) checked[i] = true;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(mCampusString.getText());
        // Multi mode uses checkboxes whose ticks are written into the local checked array. Single
        // mode uses plain rows, where one tap sets the selection and closes the dialog with no
        // buttons.
        if(mMultiSelectionMode)
        builder.setMultiChoiceItems(titles, checked,
                new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // Only the local array changes here. Cancelling, or closing the dialog any
                        // other way, discards these ticks because nothing else reads them.
                        checked[which] = isChecked;
                    }
                });
        else
        builder.setItems(titles,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setSingleModeSelection((String) titles[which]);
                        dialog.dismiss();
                    }
                });

        // Only multi mode gets Save and Cancel buttons, since a single-mode tap already commits
        // the choice.
        if(mMultiSelectionMode) {
            builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Builds a new list in display order from the ticked rows. For example, rows
                    // [All, North, South] with ticks at indexes 0 and 2 give [All, South]. Ticking
                    // nothing yields an empty list, which is stored, but the shown text is left
                    // unchanged.
                    if(mMultiSelectionMode) {
                        List<String> selected = new ArrayList<>();
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) {
                                selected.add((String) titles[i]);
                            }
                        }
                        // Update selection.
                        setSelectedCampuses(selected);
                        // Notify the client via callback.
                        if (mOnCampusSelectionChangedListener != null)
                            mOnCampusSelectionChangedListener.onSelectionChanged(selected);
                    } else {
                        setSingleModeSelection((String)titles[which]);
                        // Notify the client via callback.
                        if (mOnCampusSelectionChangedListener != null)
                            mOnCampusSelectionChangedListener.onActiveCampusChanged((String)titles[which]);
                    }
                    // Dismiss this dialog.
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Returns the shared ALL list when nothing was ever set, so callers get "All" rather than
     * null.
     */
    public List<String> getSelectedCampuses() {
        return mSelectedCampuses == null ? ALL : mSelectedCampuses;
    }

    /**
     * Calling this in multi mode throws IllegalAccessError. With an empty selection, it adopts the
     * first campus through setSingleModeSelection, so this getter can itself fire
     * onActiveCampusChanged. It returns null only when there are no campuses.
     */
    public String getSingleModeCampus() {
        if (mMultiSelectionMode)
            throw new IllegalAccessError("getSingleMode() called when multi-select mode active");
        if(mSelectedCampuses == null || mSelectedCampuses.size() == 0) {
            if (mCampuses == null || mCampuses.size() <= 0)
                return null;
            setSingleModeSelection(mCampuses.get(0));
        }
        return mSelectedCampuses.get(0);
    }

    /**
     * The given list itself is stored and, in multi mode, modified. For example, [North, South]
     * becomes [All, North, South]. The containsAll check stops a second "All" being added when the
     * same list is passed again.
     */
    public CampusSelectorView setCampuses(List<String> campuses) {
        mCampuses = campuses;
        if (mMultiSelectionMode && !mCampuses.containsAll(ALL))
            mCampuses.addAll(0, ALL);
        setEnabled(true);
        return this;
    }

    public CampusSelectorView setMultiSelectEnabled(boolean enabled) {
        mMultiSelectionMode = enabled;
        return this;
    }

    public CampusSelectorView setOnCampusSelectionChangedListener(OnCampusSelectionChangedListener listener) {
        mOnCampusSelectionChangedListener = listener;
        return this;
    }

    /**
     * The list is stored as given. A null or empty list leaves the shown text as it was. Several
     * names are joined with commas and no spaces, for example "North,South".
     */
    public CampusSelectorView setSelectedCampuses(List<String> selected) {
        mSelectedCampuses = selected;
        // Update display with the new selection.
        if (mActiveSelection != null && selected != null) {
            if (selected.size() > 1)
                mActiveSelection.setText(TextUtils.join(",", selected));
            else if (selected.size() > 0)
                mActiveSelection.setText(selected.get(0));
        }
        return this;
    }

    /**
     * Reuses the existing list by clearing it, so any list the caller passed to
     * setSelectedCampuses is emptied too. The listener is notified on every call, including the
     * calls made by initialize and getSingleModeCampus.
     */
    public CampusSelectorView setSingleModeSelection(String campus) {
        if (mSelectedCampuses != null)
            mSelectedCampuses.clear();
        else mSelectedCampuses = new ArrayList<>();
        mSelectedCampuses.add(campus);
        if (mActiveSelection != null)
            mActiveSelection.setText(campus);
        // Notify the client via callback.
        if (mOnCampusSelectionChangedListener != null)
            mOnCampusSelectionChangedListener.onActiveCampusChanged(campus);
        return this;
    }

    /* Static Methods **************************************************************************** */

    /**
     * Initialize the CampusSelectorView with the passed data and behaviors.
     */
    public static CampusSelectorView initialize(Activity context, int id, List<String> campuses,
                                                List<String> selection, boolean multiSelect) {
        // Multi mode must be set before setCampuses so "All" is prepended. The Activity is
        // registered as listener only at the end, so it is not told about this initial selection.
        CampusSelectorView selector = (CampusSelectorView) context.findViewById(id);
        selector.setMultiSelectEnabled(multiSelect);
        if (multiSelect)
            selector.setSelectedCampuses(selection);
        else selector.setSingleModeSelection(selection != null && selection.size() > 0 ?
                selection.get(0) : "error");
        selector.setCampuses(campuses);
        if (context instanceof OnCampusSelectionChangedListener)
            selector.setOnCampusSelectionChangedListener((OnCampusSelectionChangedListener)context);
        return selector;
    }

    /**
     * Same as the Activity version, but looks the view up under the given view and never registers
     * a listener.
     */
    public static CampusSelectorView initialize(View view, int id, List<String> campuses,
                                                List<String> selection, boolean multiSelect) {
        CampusSelectorView selector = (CampusSelectorView) view.findViewById(id);
        selector.setMultiSelectEnabled(multiSelect);
        if (multiSelect)
            selector.setSelectedCampuses(selection);
        else selector.setSingleModeSelection(selection != null && selection.size() > 0 ?
                selection.get(0) : "error");
        selector.setCampuses(campuses);
        return selector;
    }

    /**
     * Same order of calls, applied to a view the caller already holds; no listener is registered.
     */
    public static CampusSelectorView initialize(CampusSelectorView selector, List<String> campuses,
                                                List<String> selection, boolean multiSelect) {
        selector.setMultiSelectEnabled(multiSelect);
        if (multiSelect)
            selector.setSelectedCampuses(selection);
        else selector.setSingleModeSelection(selection != null && selection.size() > 0 ?
                selection.get(0) : "error");
        selector.setCampuses(campuses);
        return selector;
    }

    /* Static Constructor **********************************************************************  */

    static {
        ALL.add("All");
    }

    /* Nested *************************************************************************************/

    public interface OnCampusSelectionChangedListener {
        /**
         * Fired only after Save in multi mode, with the newly built list.
         */
        void onSelectionChanged(List<String> selection);
        /**
         * Fired on each single-mode selection, including those made programmatically.
         */
        void onActiveCampusChanged(String activeCampus);
    }
}

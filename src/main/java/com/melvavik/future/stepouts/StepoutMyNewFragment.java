/*
 * Builds the form for a new step-out with these fields: a photo with a floating save button, a
 * title, a history picker for copying an earlier step-out, a description, a category multiselect
 * and an allow-comments checkbox. Saving runs uploadForm, which uploads a chosen photo first and
 * then passes the resulting file id, or -1, to uploadFormData. populate fills the same keys from
 * an existing Stepout, using multiselect to tick its categories among the options that
 * StepoutsDataSource has cached.
 */
package com.melvavik.future.stepouts;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.melvavik.core.models.auth.Field;
import com.melvavik.future.core.CheckBoxValue;
import com.melvavik.future.stepouts.models.Category;
import com.melvavik.future.stepouts.models.Stepout;
import com.melvavik.kcm.R;
import com.melvavik.midrange.widgets.BaseInputFragment;
import com.melvavik.midrange.widgets.IInputForm;
import com.melvavik.midrange.widgets.InputBlock;

import java.util.Collections;
import java.util.List;

public class StepoutMyNewFragment extends BaseInputFragment<Stepout> {
    public static Fragment newInstance(Bundle args) {
        Fragment fragment = new StepoutMyNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies the given arguments into a new Bundle and adds the step-out under "record", so the
     * caller's Bundle is left unchanged.
     */
    public static Fragment newInstance(Stepout record, Bundle args) {
        Bundle res = new Bundle(args);
        Fragment fragment = new StepoutMyNewFragment();
        res.putParcelable("record", record);
        fragment.setArguments(res);
        return fragment;
    }

    @Override
    public InputBlock.Builder<Stepout> configure(InputBlock.Builder<Stepout> builder) {
        return builder
                .photo("photo")
                .floating(R.drawable.ico_save_small, R.string.save, "photo", this::uploadForm)
                .commitBlock()
                .text("title", R.string.label_stepout_name, 8)
                .history(":copy", 0, R.string.label_stepout_repost, myStepoutsList(), form -> {
                    // Picking an entry in the history list reads the form's "copy" value and fills
                    // the form from the matching step-out.
                    long data = form.longValue("copy");
                    populateFormFromStepout(data, form);
                })
                .commitBlock()
                .text("body", R.string.label_stepout_description, 16, 750)
                .multiselect("categories", 0, R.string.label_categories, myStepoutCategories())
                .commitBlock()
                .actionsBlock()
                .checkbox("allow-comments", 0, R.string.stepout_allow_comments);
    }

    @Override
    public Stepout makeData() {
        return new Stepout();
    }

    private Stepout getStepoutById(long data) {
        return null;
    }

    /**
     * Fills the form when the id resolves to a step-out. Otherwise it shows the invalid step-out
     * error and leaves the form as it was.
     */
    private void populateFormFromStepout(long data, IInputForm form) {
        Stepout stepout = getStepoutById(data);
        if (stepout != null) {
            populate(stepout, form);
        } else {
            errorPopup(R.string.error_invalid_stepout);
        }
    }

    private void uploadForm() {
        if (!TextUtils.isEmpty(form().stringValue("photo"))) {
            uploadAndGetFileId("image/*", form().stringValue("photo"), result -> {
                if (result.success) {
                    uploadFormData(result.image.id);
                } else {
                    uploadFormData(-1);
                }
            });
        } else {
            uploadFormData(-1);
        }
    }
    private void uploadFormData(int fileId) {

    }

    private List<String> myStepoutsList() {

        return Collections.emptyList();
    }

    /**
     * datasource() must be a StepoutsDataSource, or the cast throws. Each call returns a new list
     * built from the cached categories, with all entries unchecked.
     */
    private List<Field.Value<CheckBoxValue>> myStepoutCategories() {
        return ((StepoutsDataSource)datasource()).getCategories();
    }

    /**
     * The form keys match those declared in configure. Categories go through multiselect so that
     * the step-out's own categories come out ticked.
     */
    @Override
    public void populate(Stepout stepout, IInputForm form) {
        form
                .set("title", stepout.realmGet$title())
                .set("body", stepout.realmGet$description())
                .set("categories", multiselect(stepout.realmGet$categories()))
                .set("allow-comments", stepout.realmGet$allowComments())
                .setFile("photo", stepout.realmGet$image());
    }

    /**
     * Starts from a fresh unchecked list and ticks every option whose id equals the id of one of
     * the given categories. Ids with no cached option are skipped. For example, cached ids 1, 2
     * and 3 with a step-out in category 2 give 2 ticked and 1 and 3 unticked.
     */
    public List<Field.Value<CheckBoxValue>> multiselect(List<Category> categories) {
        List<Field.Value<CheckBoxValue>> res = myStepoutCategories();

        for (Category cat : categories) {
            for (Field.Value<CheckBoxValue> v : res) {
                CheckBoxValue cbv = v.getValue();
                if (cbv.id == cat.realmGet$id()) {
                    cbv.checked = true;
                }
            }
        }

        return res;
    }
}

/*
 * Base for screens that show a form. onStart shows progress and calls the subclass's load, which
 * hands a finished Form to onFormReady; onFormReady swaps the form's view into mFields, and onStop
 * empties mFields again, so every start rebuilds the form. initFieldsList builds a table: for each
 * Field it makes a label and an input widget chosen by field type and puts both in a TableRow of
 * mFieldsContainer. It also stores that input in mFieldsWidget under the field name.
 */
package com.melvavik.future.core;

import android.content.Context;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;

import com.melvavik.core.models.FieldType;
import com.melvavik.core.models.auth.Field;
import com.melvavik.demo.modules.auth.MapArrayAdapter;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.widgets.DateView;
import com.melvavik.future.account.Form;
import com.melvavik.kcm.R;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Prepares form, loads data and render into view
 * Form fragment should load relevant data and on onFormReady should
 * render UI view into fields container
 */
public abstract class BaseFormFragment extends BaseModuleFragment {

    public static final String TAG = "Form[F]"; //The tag displays in the debugging log

    @BindView(R.id.fields_container)
    public ViewGroup mFields;

    /**
     * Has no binding annotation, so it must be assigned before initFieldsList adds rows to it.
     */
    public TableLayout mFieldsContainer;

    @BindView(butterknife.R.id.title)
    public TextView mTitle;

    /**
     * Holds the input widget for each field name; a later field with the same name replaces the
     * earlier entry.
     */
    public Map<String, View> mFieldsWidget = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_form_base;
    }

    private void initFieldsList(List<Field> mFields) {
        Map<String, View> inputs = mFieldsWidget;
        TableLayout container = mFieldsContainer;

        // values for fields
        Map<String, Object> values = new HashMap<>();

        // Needs an attached activity, since the inflater comes from it.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (Field field : mFields) {
            TableRow.LayoutParams labelParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            TextView label = (TextView) inflater.inflate(R.layout.auth_register_textview, null, false);
            labelParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            // A label weight of 0.1 against an input weight of 1 gives the input most of the spare
            // row width.
            labelParams.weight = 0.1f;
            label.setLayoutParams(labelParams);

            label.setText(field.getLabel());
            // The label padding is 10dp converted and rounded, for example 20 px at density 2.0;
            // the same value pads the left and right of the row.
            int dp5 = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    10, getResources().getDisplayMetrics()));
            label.setPadding(dp5, 0, dp5, 0);

            TableRow.LayoutParams inputParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            View input = null;
            inputParams.weight = 1;
            // The int cast truncates these 2dp margins: at density 1.75 the 3.5 px becomes 3 px.
            inputParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
            inputParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
            if (FieldType.TEXT.equals(field.getType())) {
                EditText edit = (EditText) inflater.inflate(R.layout.auth_register_edittext, null, false);
                input = edit;

                // Text fields take their input type from the field, while PASSWORD below always
                // uses text-password input whatever the field says.
                edit.setInputType(field.getInputType().getValue());

                DisplayMetrics dm = getResources().getDisplayMetrics();
                // A fixed height of 30dp, for example 60 px at density 2.0.
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, dm);
                edit.setHeight(height);
                if (values.containsKey(field.getName())) {
                    edit.setText((String) values.get(field.getName()));
                }
            } else if (FieldType.PASSWORD.equals(field.getType())) {
                EditText edit = (EditText) inflater.inflate(R.layout.auth_register_edittext, null, false);
                input = edit;

                edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                DisplayMetrics dm = getResources().getDisplayMetrics();
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, dm);
                edit.setHeight(height);
                if (values.containsKey(field.getName())) {
                    edit.setText((String) values.get(field.getName()));
                }
            } else if (FieldType.DATE.equals(field.getType())) {
                DateView dateView = new DateView(container.getContext());
                input = dateView;
                if (values.containsKey(field.getName())) {
                    dateView.setDate((Date)values.get(field.getName()));
                }
            } else if (FieldType.SELECT.equals(field.getType())) {
                Spinner spinner = (Spinner) inflater.inflate(R.layout.auth_register_spinner, null, false);
                input = spinner;
                ArrayAdapter<String> spinnerMapAdapter = new MapArrayAdapter(
                        container.getContext(),
                        R.layout.auth_register_spinner_selected,
                        android.R.id.text1,
                        field.getValues());
                spinnerMapAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(spinnerMapAdapter);
                spinner.setPrompt("");

                if (values.containsKey(field.getName())) {
                    Object selection = values.get(field.getName());

                    // A stored value selects the entry whose id equals it; with no match, the
                    // spinner keeps its default first entry.
                    for (int i = 0; i < field.getValues().size(); i++) {
                        if (field.getValues().get(i).getId().equals(selection)) {
                            spinner.setSelection(i);
                            break;
                        }
                    }
                } else if (field.getDefault() != null) {
                    Object selection = field.getDefault();
                    //check data type for field to use appropriate selection method
                    if (selection instanceof Integer) {
                        int idx = (Integer) field.getDefault();
                        if (idx > -1) {
                            for (int i = 0; i < field.getValues().size(); i++) {
                                Field.Value value = field.getValues().get(i);
                                if (value.getId() instanceof Integer && idx == (Integer) value.getId()) {
                                    spinner.setSelection(i);
                                    break;
                                }
                            }
                        }
                    } else {
                        Log.e(TAG, "incompatible default value type:" + selection);
                    }
                }
            } else {
                // Any other type ends the loop with an exception, and rows already added stay in
                // the container.
                throw new RuntimeException("Unsupported field type");
            }
            input.setLayoutParams(inputParams);
            // The input padding is 5dp rounded, for example 10 px at density 2.0; the row's top
            // padding uses the same 5dp.
            int dp2 = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    5, getResources().getDisplayMetrics()));
            inputs.put(field.getName(), input);
            input.setPadding(dp2, 0, dp2, 0);

            TableRow row = new TableRow(container.getContext());
            row.addView(label);
            row.addView(input);
            row.setPadding(dp5, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    5, getResources().getDisplayMetrics())), dp5, 0);

            container.addView(row);
        }
    }

    /**
     * Loads form and required data
     */
    public abstract void load();

    public void onFormReady(Form form) {
        // Clears earlier content first, so repeated calls show only the latest form.
        mFields.removeAllViews();
        mFields.addView(form.getView());
    }

    @Override
    public void onStart() {
        super.onStart();

        // Progress is shown before load begins, because load is what eventually delivers the form
        // to onFormReady.
        showProgress();
        load();
    }

    @Override
    public void onStop() {
        super.onStop();
        mFields.removeAllViews();
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }
}

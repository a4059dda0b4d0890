/*
 * Base for the registration step screens. onViewCreated finds the table that holds the form.
 * initFieldsList turns a list of Field descriptions into one table row per field, each with a
 * label and an input widget chosen by type: text, password, date or select. The widgets are kept
 * in fieldWidgets keyed by field name, and that map is the state the other methods share. They use
 * it to prefill from a server profile, read values back per type, and show or clear per-field
 * validation errors. Subclasses supply the step number and the action run with collected values.
 */
package com.melvavik.demo.modules.auth;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melvavik.core.models.FieldType;
import com.melvavik.core.models.auth.Field;
import com.melvavik.demo.R;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.datasource.AuthDataSource;
import com.melvavik.demo.models.auth.RegistrationInfo;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.utils.dialogs.CustomAlertDialog;
import com.melvavik.demo.utils.interfaces.OnFailure;
import com.melvavik.demo.utils.interfaces.OnSuccess;
import com.melvavik.demo.widgets.DateView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The {@link RegisterStepFragment} class is a base implementation for a different registration
 * steps.
 */
public abstract class RegisterStepFragment extends BaseModuleFragment {
    public static final String TAG = "RegBaseActivity";
    public static final String PARAM_EDIT_MODE = "editMode";
    public static final String PARAM_REGISTRATION_INFO = "registrationInfo";
    /**
     * The field descriptions that widgets are read from and written to. Each loop over this list
     * looks up widgets by name, so every name needs an entry in fieldWidgets.
     */
    public List<Field> fields;
    /**
     * The input widget for each field name, rebuilt by initFieldsList. If a name repeats, only the
     * last widget stays in the map, although both rows are still added to the table.
     */
    public Map<String, View> fieldWidgets;
    /**
     * The table that receives one row per field. It also supplies the context for the widgets
     * created in code.
     */
    public TableLayout fieldsContainer;
    public boolean editMode;

    /**
     * clears all error message in the fields
     */
    private void clearFieldErrors() {
        // Spinners carry no error, so they are left alone; any other widget that is not an
        // EditText or DateView is only logged.
        for (View v : fieldWidgets.values()) {
            if (v instanceof EditText) {
                ((EditText) v).setError(null);
            } else if (v instanceof Spinner) {
            } else if (v instanceof DateView) {
                ((DateView) v).setError(null);
            } else {
                Log.e(getClass().getSimpleName(), "Unsupported field type " + v.getClass().getName());
            }
        }
    }


    private void initFieldsList(List<Field> fields) {
        fieldWidgets = new HashMap<>();
        Bundle arguments = getArguments();
        // If the arguments hold no RegistrationInfo, info is null and each type branch skips
        // prefilling.
        RegistrationInfo info = arguments.getParcelable(PARAM_REGISTRATION_INFO);

        View fieldView;
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (Field field : fields) {
            // creating new layout
            TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);

            // creating the label
            TextView tv = (TextView) inflater.inflate(R.layout.auth_register_textview, null, false);
            // The label gets a small weight so that the input, weighted 1 below, takes most of the
            // spare width. With weights 0.1 and 1, the label gets about one eleventh of it.
            params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            params.weight = 0.1f;
            tv.setLayoutParams(params);
            tv.setText(field.getLabel());
            // applyDimension converts 10dp into pixels for this screen's density; at density 3.0
            // that is 30px. Math.round avoids losing a fractional pixel.
            int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
            tv.setPadding(padding, 0, padding, 0);

            // creating the input
            // input and widget params
            TableRow.LayoutParams widgetParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            widgetParams.weight = 1f;
            // These margins are cast rather than rounded, so fractional pixels are cut off. For
            // example, 2dp at density 1.75 gives 3.5, which is stored as 3.
            widgetParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
            widgetParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
            if (FieldType.TEXT.equals(field.getType())) {
                EditText input = (EditText) inflater.inflate(R.layout.auth_register_edittext, null, false);
                fieldView = input;
                // Text inputs use the input type the field declares, while the password branch
                // below always uses a masked text type.
                input.setInputType(field.getInputType().getValue());
                input.setHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));
                // For text and password fields, saved values must be Strings; any other type
                // throws ClassCastException.
                if (info != null && info.getFields().containsKey(field.getName()))
                    input.setText((String) info.getFields().get(field.getName()));
            } else if (FieldType.PASSWORD.equals(field.getType())) {
                EditText input = (EditText) inflater.inflate(R.layout.auth_register_edittext, null, false);
                fieldView = input;
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                input.setHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));
                if (info != null && info.getFields().containsKey(field.getName()))
                    input.setText((String) info.getFields().get(field.getName()));
            } else if (FieldType.DATE.equals(field.getType())) {
                DateView input = new DateView(fieldsContainer.getContext());
                fieldView = input;
                if (info != null && info.getFields().containsKey(field.getName())) {
                    // For date fields, saved values must be Date objects.
                    input.setDate((Date) info.getFields().get(field.getName()));
                }
            } else if (FieldType.SELECT.equals(field.getType())) {
                Spinner input = (Spinner) inflater.inflate(R.layout.auth_register_spinner, null, false);
                fieldView = input;
                // Spinner position i matches field.getValues() index i only when every id is an
                // Integer. Other ids are dropped by this MapArrayAdapter constructor, which shifts
                // the positions after them.
                MapArrayAdapter adapter = new MapArrayAdapter(fieldsContainer.getContext(), R.layout.auth_register_spinner_selected, android.R.id.text1, field.getValues());
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                input.setAdapter(adapter);
                input.setPrompt("");
                if (info != null && info.getFields().containsKey(field.getName())) {
                    Object rawValue = info.getFields().get(field.getName());
                    for (int i = 0; i < field.getValues().size(); ++i) {
                        // The saved value is matched with equals, so its type must match too:
                        // Integer 2 does not equal Double 2.0. With no match, the spinner stays on
                        // its first entry.
                        if (field.getValues().get(i).getId().equals(rawValue)) {
                            input.setSelection(i);
                            break;
                        }
                    }
                } else {
                    // Without saved data, an Integer default preselects the entry with that id. A
                    // default of -1 or lower means no preselection, and defaults of other types
                    // are only logged.
                    Object rawDefaultValue = field.getDefault();
                    if (rawDefaultValue != null) {
                        if (rawDefaultValue instanceof Integer) {
                            int defaultValue = (int) field.getDefault();
                            if (defaultValue > -1) {
                                for (int i = 0; i < field.getValues().size(); ++i) {
                                    Field.Value value = field.getValues().get(i);
                                    if (value.getId() instanceof Integer && defaultValue == ((Integer) value.getId())) {
                                        input.setSelection(i);
                                        break;
                                    }
                                }
                            }
                        } else {
                            Log.e(TAG, "incompatible default value type:" + rawDefaultValue);
                        }

                    }
                }
            } else {
                // An unknown field type stops the build rather than leaving a row without an
                // input.
                throw new RuntimeException("Unsupported field type");
            }

            fieldView.setLayoutParams(widgetParams);
            int widgetPadding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
            // onOkClick, setFieldError and the profile fill all find a field's widget through this
            // name.
            fieldWidgets.put(field.getName(), fieldView);
            fieldView.setPadding(widgetPadding, 0, widgetPadding, 0);

            // creating new row
            TableRow row = new TableRow(fieldsContainer.getContext());
            row.addView(tv);
            row.addView(fieldView);

            // Rows get 10dp padding at the sides and 5dp at the top, converted and rounded like
            // the label padding.
            int rowPadding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
            int rowPaddingTop = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
            row.setPadding(rowPadding, rowPaddingTop, rowPadding, 0);

            fieldsContainer.addView(row);
        }

    }

    private void loadFields(Context context) {
        // The campus id is looked up only when the selected campus string is neither null nor
        // empty, since TextUtils.isEmpty treats both alike.
        final String applicationId = MidrangeApp.from(context).getSingleSelectedCampus("MAIN");
        if (!TextUtils.isEmpty(applicationId)) {
            MidrangeApp.from(context).getCampusId(applicationId);
        }

        AuthDataSource.getInstance();
    }

    /**
     * Fetches the profile through AuthDataSource and writes each server value into the widget with
     * the same field name. Both callbacks post their work through runOnUiThread before touching
     * any widget or dialog.
     */
    private void loadFieldsData() {
        AuthDataSource ds = AuthDataSource.getInstance();

        ds.getProfile(new OnSuccess() {
            @Override
            public void onSuccess(Object data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The response is cast to RegistrationInfo. Values are then applied per
                        // field type, in the same way as the saved-info prefill in initFieldsList.
                        Map<String, Object> serverValues = ((RegistrationInfo) data).getFields();
                        int position;
                        for (Field field : fields) {
                            Object fieldWidget = fieldWidgets.get(field.getName());
                            if (FieldType.TEXT.equals(field.getType())) {
                                ((EditText) fieldWidget).setText((String) serverValues.get(field.getName()));
                            } else if (FieldType.PASSWORD.equals(field.getType())) {
                                ((EditText) fieldWidget).setText((String) serverValues.get(field.getName()));
                            } else if (FieldType.SELECT.equals(field.getType())) {
                                // position stays -1 when no id equals the server value. With ids
                                // [1, 2, 3] and a value of 2, position becomes 1.
                                position = -1;
                                int i = 0;
                                for (Field.Value value : field.getValues()) {
                                    if (value.getId().equals(serverValues.get(field.getName()))) {
                                        position = i;
                                        break;
                                    }
                                    ++i;
                                }

                                ((Spinner) fieldWidget).setSelection(position);
                            } else if (FieldType.DATE.equals(field.getType())) {
                                String rawDate = (String) serverValues.get(field.getName());
                                // Dates arrive as year-month-day text. A new formatter per field
                                // keeps SimpleDateFormat, which is not thread-safe, from being
                                // shared.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                                try {
                                    ((DateView) fieldWidget).setDate(sdf.parse(rawDate));
                                } catch (ParseException e) {
                                    Log.w(TAG, String.format("Failed to parse date string '%s'. %s", rawDate, e.getMessage()));
                                } catch (NullPointerException e) {
                                    // A missing date reaches parse as null and throws
                                    // NullPointerException. That case is logged as NULL and
                                    // setDate is not called.
                                    Log.w(TAG, String.format("Failed to parse date string 'NULL'. %s", e.getMessage()));
                                }

                            } else {
                                throw new RuntimeException("Unsupported field type " + field.getType());
                            }
                        }
                        // Progress is hidden only after a successful fill; the failure path shows
                        // a dialog instead.
                        hideProgress();
                    }
                });
            }
        }, new OnFailure() {
            @Override
            public void onFailure(final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // isAdded skips the dialog if the fragment was detached while the request
                        // ran, since getActivity then has no host to show it in.
                        if (isAdded()) {
                            new CustomAlertDialog(getActivity(), "Error", message).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * is executed on the step
     *
     * @param collected a key-value map of collected data
     */
    public abstract void next(Map<String, Object> collected);

    /**
     * @return a step number
     */
    public abstract int getStepNumber();

    /**
     * Gathers one value per field into a map keyed by field name. Text and password values are
     * strings, dates are formatted as year-month-day text, and selects give the id of the chosen
     * entry.
     */
    private void onOkClick() {
        Map<String, Object> values = new HashMap<>();
        // Without field descriptions the step cannot go on, so an error dialog is shown and the
        // host activity is finished.
        if (fields == null) {
            if (isAdded()) {
                CustomAlertDialog dialog = new CustomAlertDialog(getActivity(),
                        "Error", "Unrecoverable Error. Try again later");

                dialog.show();
                getActivity().finish();

            }
            return;
        }
        for (Field field : fields) {
            Object value;
            Object fieldWidget = fieldWidgets.get(field.getName());
            if (FieldType.TEXT.equals(field.getType())) {
                value = ((EditText) fieldWidget).getText().toString();
            } else if (FieldType.PASSWORD.equals(field.getType())) {
                value = ((EditText) fieldWidget).getText().toString();
            } else if (FieldType.DATE.equals(field.getType())) {
                Date date = ((DateView) fieldWidget).getDate();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                value = sdf.format(date);
            } else if (FieldType.SELECT.equals(field.getType())) {
                Spinner spinner = (Spinner) fieldWidget;
                // The value is the id that the adapter holds for the selected position, not its
                // label.
                value = ((MapArrayAdapter) spinner.getAdapter()).getId(spinner.getSelectedItemPosition());
            } else {
                throw new RuntimeException("Unsupported field type");
            }
            values.put(field.getName(), value);
        }

    }

    /**
     * Shows message on the widget registered under name. Spinners take no error text, and unknown
     * names or widget types are only logged.
     */
    private void setFieldError(String name, String message) {
        View field = fieldWidgets.get(name);
        if (field != null) {
            if (field instanceof EditText) {
                ((EditText) field).setError(message);
            } else if (field instanceof Spinner) {
                // pass
            } else if (field instanceof DateView) {
                ((DateView) field).setError(message);
            } else {
                Log.e(getClass().getSimpleName(), "Unsupported field type " + field.getClass().getName());
            }
        } else {
            Log.e(getClass().getSimpleName(), "Unknown field name " + name);
        }
    }

    private void showValidationErrors(Map<String, String> errors) {
        // Clearing first removes old messages from fields fixed since the last check, so only the
        // fields named in errors show one.
        clearFieldErrors();
        for (Map.Entry<String, String> e : errors.entrySet()) {
            setFieldError(e.getKey(), e.getValue());
        }
    }

    @Override
    public int getLayoutId() {
        // Step1Fragment, Step2Fragment and Step3Fragment do not override this method, so they
        // share this layout. The layout must contain fields_container.
        return R.layout.auth_register_step1_layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // fieldsContainer must be set before any widget is built, because initFieldsList takes its
        // contexts from it.
        fieldsContainer = view.findViewById(R.id.fields_container);
        loadFields(view.getContext());
    }
}

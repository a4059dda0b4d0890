/*
 * Describes one form field: its name, label, type, default value, optional list of choice values,
 * and hooks to a loader, an autocompletor, a popup dialog, a view sync runnable and an error
 * callback. The static helpers decide whether one field is enabled by another: a field with
 * depends set is enabled only when the field of that name has a Boolean true default. Value wraps
 * id/value pairs, and findCheckedValue and hasChecked scan them for a CheckBoxValue marked
 * checked. setError and invokeSync forward to the callback or runnable attached, and do nothing
 * when none is set.
 */
package com.melvavik.demo.models.auth;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

import com.melvavik.core.models.FieldInputType;
import com.melvavik.core.models.FieldType;
import com.melvavik.core.models.auth.FieldJsonDef;
import com.melvavik.core.models.auth.FieldLoaderCallback;
import com.melvavik.future.account.Autocompletor;
import com.melvavik.future.account.FieldDataLoader;
import com.melvavik.future.core.CheckBoxValue;
import com.melvavik.future.members.BadFieldJsonDef;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Field {

    public final String TAG = "Field";

    /**
     * Target for setError; the field only forwards the text to it.
     */
    public interface ErrorCallback {
        void setError(String error);
    }

    public String          name;
    public String          label;
    public Object          defaultValue;
    public FieldType       type;
    public Object          actions;
    public int             align;
    public Drawable        icon;
    /**
     * Name of the field this one depends on; null or empty means no dependency.
     */
    public String          depends = null;
    public Map<String, Map<String,String>> multivalues = null;
    /**
     * Stays TEXT until setInputType changes it.
     */
    public FieldInputType  inputType = FieldInputType.TEXT;
    public FieldDataLoader loader;
    public Autocompletor   autocompletor;
    public List<Value>     values;
    public DialogFragment  popup;
    public boolean required = false;
    public Runnable sync = null;
    public ErrorCallback mErrorCallback;

    public Field() {}

    public Object getAction() {
        return actions;
    }

    public Autocompletor getAutocompletor() {
        return autocompletor;
    }

    /**
     * Returns the same actions object as getAction.
     */
    public Object getCallbacks() {
        return actions;
    }

    public Object getDefault() {
        return defaultValue;
    }

    public String getDepends() {
        return depends;
    }

    public Drawable getIcon() {
        return icon;
    }

    public FieldInputType getInputType() {
        return inputType;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public DialogFragment getPopup() {
        return popup;
    }

    public FieldType getType() {
        return type;
    }

    public List<Value> getValues() {
        return values;
    }

    public void invokeSync() {
        if(sync != null) {
            sync.run();
        }
    }

    /**
     * Uses the same empty test as checkEnabledByRelations, so null and "" both count as no
     * dependency.
     */
    public boolean isDepends() {
        return !TextUtils.isEmpty(depends);
    }

    public void load(FieldLoaderCallback cb) {}

    public void setAction(final Object action) {
        this.actions = action;
    }

    public void setAutocompletor(Autocompletor autocompletor) {
        this.autocompletor = autocompletor;
    }

    public void setDefault(Object value) {
        this.defaultValue = value;
    }

    /**
     * The name must match another field's getName for checkEnabledByRelations to find it.
     */
    public void setDependsOn(String name) {
        this.depends = name;
    }

    public void setError(String error) {
        if(mErrorCallback != null) {
            mErrorCallback.setError(error);
        }
    }

    public void setErrorCallback(ErrorCallback callback) {
        this.mErrorCallback = callback;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setInputType(FieldInputType inputType) {
        this.inputType = inputType;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLoader(FieldDataLoader loader) {
        this.loader = loader;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPopup(DialogFragment popup) {
        this.popup = popup;
    }

    public void setType(FieldType type) {
        this.type = type;
    }

    public void setValues(final List<Value> values) {
        this.values = values;
    }

    public void setViewSync(Runnable sync) { this.sync = sync; }

    public static class Builder {}

    /**
     * Model its just a key / value pair
     *
     * @param <T> class of value
     */
    public static class Value<T> {

        public Object id;
        public T      value;

        public Value() {}

        public Value(Object id, T value) {
            this.id = id;
            this.value = value;
        }

        public Object getId() {
            return id;
        }

        public T getValue() {
            return value;
        }

        /**
         * Ids are the array positions, so {"a","b"} yields (0,"a") and (1,"b"); a null array
         * throws on values.length.
         */
        public static List<Value> list(String[] values) {
            List<Value> result = new ArrayList<>(values.length);
            for (int i = 0; i < values.length; i++) {
                Field.Value<String> value = new Field.Value<>();
                value.setId(i);
                value.setValue(values[i]);
                result.add(value);
            }
            return result;
        }

        public void setId(Object value) {
            id = value;
        }

        public void setValue(T value) {
            this.value = value;
        }

    }

    public Field(final FieldJsonDef moshi) {
        throw new IllegalStateException();
    }

    public Field(final BadFieldJsonDef moshi) {  }

    /**
     * Trace: with depends = "optIn", the field named optIn decides; a Boolean.TRUE default gives
     * true, no matching field gives false, and no depends at all gives true.
     */
    public static boolean checkEnabledByRelations(Field field, List<Field> fields) {
        if(TextUtils.isEmpty(field.getDepends())) {
            return true;
        } else {
            String name = field.getDepends();
            for(Field f : fields) {
                // Only the first match is used; later fields with the same name are ignored.
                if(name.equals(f.getName())) {
                    return isChecked(f);
                }
            }
            return false;
        }
    }

    /**
     * Search for Checked value
     *
     * @param values are list of field values
     * @return Field Value if search params OK, otherwise NULL
     */
    public static Value findCheckedValue(List<Value> values) {
        // Returns the first checked entry in list order; entries whose value is not a
        // CheckBoxValue are skipped, and a null list gives null.
        if(values != null) {
            for(Field.Value value : values) {
                if(value.getValue() instanceof CheckBoxValue) {
                    if(((CheckBoxValue) value.getValue()).checked) {
                        return value;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same scan as findCheckedValue, reduced to whether any checked entry exists.
     */
    public static boolean hasChecked(List<Value> values) {
        if(values != null) {
            for(Field.Value value : values) {
                if(value.getValue() instanceof CheckBoxValue) {
                    if(((CheckBoxValue) value.getValue()).checked) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isChecked(Field field){
        // Only a Boolean default counts; a String "true" or a null default reads as unchecked.
        if(field.getDefault() instanceof Boolean) {
            return (Boolean)field.getDefault();
        } else {
            return false;
        }
    }

}

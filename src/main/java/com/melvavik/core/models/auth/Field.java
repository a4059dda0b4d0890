/*
 * Describes one form field: its name, type, label, default value, choice values and the hooks that
 * tie it to a view. A field is built empty or from a JSON definition, which copies the values list
 * into a new list and keeps multivalue only when it is a Map. The static helpers read checkbox
 * state from values and decide whether a field is enabled through its depends link to another
 * field's Boolean default. load hands values to a callback, the error and sync callbacks pass
 * messages and refreshes on to the view, and Value pairs an id with a typed value.
 */
package com.melvavik.core.models.auth;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.DialogFragment;

import com.melvavik.core.models.FieldInputType;
import com.melvavik.core.models.FieldType;
import com.melvavik.future.account.Autocompletor;
import com.melvavik.future.account.FieldDataLoader;
import com.melvavik.future.core.CheckBoxValue;
import com.melvavik.future.members.BadFieldJsonDef;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Field {
    public final String TAG = "Field";
    public String name;
    public FieldType type;
    public String label;
    public Drawable icon;
    public int align;
    public Object defaultValue;
    /**
     * Only the FieldJsonDef constructor sets this list, and it keeps the same list object it is
     * given.
     */
    public List<String> reverse = null;
    public List<Value> values;
    public DialogFragment popup;
    public ErrorCallback mErrorCallback;
    public Autocompletor autocompletor;
    public FieldDataLoader loader;
    /**
     * Set only when the JSON multivalue arrived as a Map; for any other shape this stays null.
     */
    public Map<String, Map<String, String>> multivalues = null;
    public String multivaluesKey = null;
    public Object actions;
    /**
     * A new field defaults to text input and is not required.
     */
    public FieldInputType inputType = FieldInputType.TEXT;
    public boolean required = false;
    /**
     * Holds the name of the field this one depends on; see checkEnabledByRelations for how it is
     * matched.
     */
    public String depends = null;
    /**
     * Run by invokeSync when the view needs refreshing.
     */
    public Runnable sync = null;

    public Field() {
    }

    /**
     * Builds the same way as the FieldJsonDef constructor, but sets neither reverse nor
     * multivaluesKey.
     */
    public Field(BadFieldJsonDef json) {
        this.name = json.name;
        this.type = FieldType.fromValue(json.type);
        this.label = json.label;
        required = json.required;
        defaultValue = json.defaultValue;
        List<Field.Value> val = json.values;
        // A null or empty values list leaves values null rather than empty, so readers must check
        // for null.
        if (val != null && val.size() > 0) {
            this.values = new ArrayList<Value>();
            for (Field.Value v : json.values) {
                this.values.add(v);
            }
        }
        if (json.multivalue != null) {
            Object mv = json.multivalue;
            // The Map cast is unchecked, so mismatched key or value types only fail where the map
            // is used. A List or an array is logged and dropped, which leaves multivalues null.
            if (mv instanceof Map) {
                Log.e(TAG, "multivalue are map");
                multivalues = (Map) json.multivalue;
            } else if (mv instanceof List) {
                Log.e(TAG, "multivalue are list");
            } else if (mv instanceof Object[]) {
                Log.e(TAG, "multivalue are array");
            }
        }
    }

    /**
     * Used by RegistrationFields.find. When multivalue is a Map, this constructor also copies
     * multivalueKey along with it.
     */
    public Field(FieldJsonDef json) {
        this.name = json.name;
        this.type = FieldType.fromValue(json.type);
        this.label = json.label;
        required = json.required;
        defaultValue = json.defaultValue;
        reverse = json.reverse;
        List<Field.Value<String>> val = json.values;
        // The new list holds the same Value objects as the definition, not copies of them.
        if (val != null && val.size() > 0) {
            this.values = new ArrayList<Value>();
            for (Field.Value v : json.values) {
                this.values.add(v);
            }
        }
        if (json.multivalue != null) {
            Object mv = json.multivalue;
            if (mv instanceof Map) {
                Log.e(TAG, "multivalue are map");
                multivalues = (Map) json.multivalue;
                multivaluesKey = json.multivalueKey;
            } else if (mv instanceof List) {
                Log.e(TAG, "multivalue are list");
            } else if (mv instanceof Object[]) {
                Log.e(TAG, "multivalue are array");
            }
        }
    }

    /**
     * A field with no dependency is always enabled. Otherwise it is enabled only when a field with
     * the named dependency exists in fields and its default is Boolean true. A missing dependency
     * disables it, and the first field with a matching name decides. The dependency is named
     * without the form's prefix that the field names carry, so a name matches by its end.
     */
    public static boolean checkEnabledByRelations(Field f, List<Field> fields) {
        if (TextUtils.isEmpty(f.getDepends()))    // field depends on no other field
            return true;
        String name = f.getDepends();
        for (Field eachCheckField : fields) {
            // Matching is by suffix, so a dependency named "agree" matches both "step1_agree" and
            // "disagree"; whichever comes first in the list decides.
            if (eachCheckField.getName().endsWith(name)) {
                return isChecked(eachCheckField);
            }
        }
        return false;
    }

    /**
     * Returns the first Value, in list order, whose payload is a checked CheckBoxValue. Payloads
     * of other types are skipped, and a null list or a list with no checked entry gives null.
     */
    public static Value findCheckedValue(List<Value> list) {
        if (list != null) {
            for (Value eachValue : list) {
                if (eachValue.getValue() instanceof CheckBoxValue) {
                    CheckBoxValue v = (CheckBoxValue) eachValue.getValue();
                    if (v.checked) {
                        return eachValue;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Runs the same scan as findCheckedValue, but only reports whether a match exists.
     */
    public static boolean hasChecked(List<Value> list) {
        if (list != null) {
            for (Value eachValue : list) {
                if (eachValue.getValue() instanceof CheckBoxValue) {
                    CheckBoxValue v = (CheckBoxValue) eachValue.getValue();
                    if (v.checked) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Only a Boolean default counts. A String "true", such as FieldJsonDef supplies, gives false
     * unless setDefault later stores a Boolean.
     */
    public static boolean isChecked(Field f) {
        if (f.getDefault() instanceof Boolean) {
            return (boolean) f.getDefault();
        }
        return false;
    }

    public Object getAction() {
        return actions;
    }

    public Autocompletor getAutocompletor() {
        return autocompletor;
    }

    /**
     * Returns the same object as getAction.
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

    public Map<String, Map<String, String>> getMultivalues() {
        return multivalues;
    }

    public String getMultivaluesKey() {
        return multivaluesKey;
    }

    public String getName() {
        return name;
    }

    public DialogFragment getPopup() {
        return popup;
    }

    public List<String> getReverse() {
        return reverse;
    }

    public FieldType getType() {
        return type;
    }

    public List<Value> getValues() {
        return values;
    }

    /**
     * Does nothing when no runnable has been set.
     */
    public void invokeSync() {
        if (sync != null)
            sync.run();
    }

    public boolean isDepends() {
        return !TextUtils.isEmpty(depends);
    }

    /**
     * When a loader is set, its list replaces values before the caller is told, and loader errors
     * are passed on unchanged. Separately, a non-empty values list is sent at once. If the loader
     * answers synchronously, its list is stored before the check below, so the callback receives
     * that list twice.
     */
    public void load(final FieldLoaderCallback callback) {
        if (loader != null) {
            loader.loadFieldValues(new FieldLoaderCallback() {
                @Override
                public void onFieldsValueError(String message) {
                    callback.onFieldsValueError(message);
                }

                @Override
                public void onFieldsValuesReady(List<Value> list) {
                    Field.this.values = list;
                    callback.onFieldsValuesReady(list);
                }
            });
        }
        if (getValues() != null && getValues().size() > 0) {
            callback.onFieldsValuesReady(getValues());
        }
    }

    public void setAction(Object event) {
        this.actions = event;
    }

    public void setAutocompletor(Autocompletor autocompletor) {
        this.autocompletor = autocompletor;
    }

    public void setDefault(Object value) {
        this.defaultValue = value;
    }

    public void setDependsOn(String field) {
        this.depends = field;
    }

    /**
     * The message is dropped when no error callback is set.
     */
    public void setError(String message) {
        if (mErrorCallback != null) {
            mErrorCallback.setError(message);
        }
    }

    public void setErrorCallback(ErrorCallback callback) {
        this.mErrorCallback = callback;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setInputType(FieldInputType fieldInputType) {
        this.inputType = fieldInputType;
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

    public void setValues(List<Value> values) {
        this.values = values;
    }

    public void setViewSync(Runnable runnable) {
        sync = runnable;
    }

    public interface ErrorCallback {
        void setError(final String value);
    }

    /**
     * The id is an untyped Object, while the value carries the type parameter.
     */
    static public class Value<T> {
        public Object id;

        public T value;

        public Value() {
        }

        /**
         * Builds string values whose ids are their positions, stored as Integer. For example,
         * {"A","B"} gives (0,"A") and (1,"B"); a null array fails on its length.
         */
        public static List<Value> list(String[] entries) {
            List<Value> values = new ArrayList<Value>(entries.length);
            for (int i = 0; i < entries.length; i++) {
                Value field = new Value<String>();
                field.id = i;
                field.value = entries[i];
                values.add(field);
            }
            return values;
        }

        public Value(Object key, T label) {
            this.id = key;
            this.value = label;
        }

        public Object getId() {
            return id;
        }

        public T getValue() {
            return value;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public void setValue(T value) {
            this.value = value;
        }
    }

    public static class Builder {
    }
}

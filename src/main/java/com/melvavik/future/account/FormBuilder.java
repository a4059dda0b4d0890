/*
 * Builds a form definition as an ordered list of Field objects and turns it into a Form. Calls
 * that add a field append to mFields. Modifiers such as loader, depends, checked, popup, align and
 * insertAt act on the last field added, so each must follow the call that added its field.
 * Overloads that take int ids resolve text through mContext before delegating. build hands the
 * list, prefix and theme to Form, and applies the font size only if setFontSize was called.
 */
package com.melvavik.future.account;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.DialogFragment;

import com.melvavik.core.models.FieldType;
import com.melvavik.core.models.auth.Field;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Builds a list of form fields and creates a Form from them.
 */
public class FormBuilder {
    public List<Field> mFields = new ArrayList<>();
    public Context mContext;

    /**
     * Prepended to the key of each field added after prefix() sets it; earlier fields keep their
     * names. Example: prefix("billing_") then text("city", ...) gives the name "billing_city".
     */
    public String mPrefix = ""; // prefixed to field names
    public boolean mFontSizeOverride = false;
    /**
     * Used only when mFontSizeOverride is true, so build skips overrideFontSize until setFontSize
     * is called.
     */
    public float mFontSize = 12;

    public FormBuilder(Context context) {
        mContext = context;
    }

    private void addField(FieldType type, String label, String key,
                          List<Field.Value> values) {
        Field field = new Field();
        field.setType(type);
        field.setLabel(label);
        field.setName(mPrefix + key);
        field.setValues(values);
        mFields.add(field);
    }

    private void addField(FieldType type, String label, String key) {
        addField(type, label, key, null);
    }

    private void addField(FieldType type, String label) {
        addField(type, label, null);
    }

    private Field last() {
        // Throws IndexOutOfBoundsException when no field has been added, since the index is then
        // -1.
        return mFields.get(mFields.size() - 1);
    }

    private FormBuilder defaultValue(Field.Value value) {
        last().setDefault(value);
        return this;
    }

    public FormBuilder collapsed() {
        return this;
    }

    public FormBuilder br() {
        // Adds a BR field with a null label and a null key.
        addField(FieldType.BR, null);

        return this;
    }

    public FormBuilder back() {
        return this;
    }

    public FormBuilder loader(FieldDataLoader loader) {
        last().setLoader(loader);

        return this;
    }

    public FormBuilder text(String key, String label, Autocompletor autocomplete) {
        // Type 0 has the 0x80 bit clear, so this adds a TEXT field, and the autocompletor is then
        // set on it.
        text(key, label, 0);

        last().setAutocompletor(autocomplete);

        return this;
    }

    public FormBuilder text(String key, int label, int type) {
        return text(key, mContext.getString(label), type);
    }

    public FormBuilder text(String key, String label, int type) {
        // Only the 0x80 bit matters. Example: type 0x81 gives 0x81 & 0x80 = 0x80, a PASSWORD
        // field; type 0x21 gives 0, a TEXT field.
        if ((type & 0x80) == 0x80) {
            addField(FieldType.PASSWORD, label, key);
        } else {
            addField(FieldType.TEXT, label, key);
        }
        return this;
    }

    /**
     * Returns void, so it must end a chain rather than sit inside one.
     */
    public void align(int textAlignStart) {
        last().align = textAlignStart;
    }

    public FormBuilder alphalist(String key, int label, List<Field.Value> values) {
        return alphalist(key, mContext.getString(label), values);
    }

    public FormBuilder alphalist(String key, String label, List<Field.Value> values) {
        addField(FieldType.ALPHALIST, label, key, values);
        return this;
    }

    public FormBuilder date(String key, String label) {
        addField(FieldType.DATE, label, key);
        return this;
    }

    public FormBuilder date(String key, int label) {
        return date(key, mContext.getString(label));
    }

    public FormBuilder date(String key, String label, Date date) {
        addField(FieldType.DATE, label, key);
        // last() is the DATE field just added, so the default lands on that field.
        last().setDefault(date);
        return this;
    }

    public FormBuilder multilist(String key, int label, List<Field.Value> values) {
        return multilist(key, mContext.getString(label), values);
    }

    public FormBuilder multilist(String key, String label, List<Field.Value> values) {
        addField(FieldType.MULTISELECT, label, key, values);
        return this;
    }

    public FormBuilder dropdown(String key, int label, List<Field.Value> values) {
        return dropdown(key, mContext.getString(label), values);
    }

    public FormBuilder dropdown(String key, String label, List<Field.Value> values) {
        addField(FieldType.SELECT, label, key, values);
        return this;
    }

    public FormBuilder social(String key, int icon, int text) {
        return social(key, mContext.getResources().getDrawable(icon), mContext.getString(text));
    }

    public FormBuilder social(String key, Drawable icon, int text) {
        return social(key, icon, mContext.getString(text));
    }

    public FormBuilder social(String key, Drawable icon, String text) {
        addField(FieldType.SOCIAL, text, key);
        last().setIcon(icon);
        return this;
    }

    public FormBuilder insertAt(int position) {
        Field field = last();

        // Moves the newest field to position and shifts the rest down. Example: [A, B, C] with
        // insertAt(0) gives [C, A, B]. position must be from 0 to the old size minus one, or add
        // throws.
        mFields.remove(field);
        mFields.add(position, field);

        return this;
    }

    public FormBuilder notice(int text) {
        return notice(mContext.getString(text));
    }

    public FormBuilder notice(String text) {
        addField(FieldType.NOTICE, text);
        return this;
    }

    public FormBuilder action(int text, Object actionId) {
        return action(mContext.getString(text), actionId);
    }

    public FormBuilder action(String text, Object actionId) {
        addField(FieldType.BUTTON, text);
        last().setAction(actionId);
        return this;
    }

    public FormBuilder action(int text, int icon, Runnable runnable) {
        addField(FieldType.BUTTON, mContext.getString(text));
        // The icon resource is loaded right away, and both setters act on the BUTTON field just
        // added.
        last().setIcon(mContext.getDrawable(icon));
        last().setAction(runnable);
        return this;
    }

    public FormBuilder button(int label, int icon, Runnable runnable) {
        // Uses the icon overload of addField, which sets no name, so the button gets neither a key
        // nor the prefix.
        addField(FieldType.BUTTON,
                mContext.getString(label),
                icon,
                runnable);
        return this;
    }

    private void addField(FieldType type, String label, int icon, Runnable runnable) {
        Field field = new Field();
        field.setType(type);
        field.setLabel(label);
        // Any negative id, such as -1, leaves the field with no icon; any other value is loaded as
        // a drawable.
        if (icon > -1) {
            field.setIcon(mContext.getDrawable(icon));
        } else {
            field.setIcon(null);
        }
        field.setAction(runnable);
        mFields.add(field);
    }

    public FormBuilder checkbox(String key, int label) {
        return checkbox(key, mContext.getString(label));
    }

    public FormBuilder checkbox(String key, String label) {
        addField(FieldType.CHECKBOX, label, key);
        return this;
    }

    public FormBuilder depends(String key) {
        // The key is stored as given; the prefix is not added here.
        last().setDependsOn(key);
        return this;
    }

    public FormBuilder checked(List<Field.Value> list) {
        last().setDefault(list);
        return this;
    }

    public FormBuilder popup(DialogFragment dialog) {
        last().setPopup(dialog);
        return this;
    }

    public FormBuilder prefix(String prefix) {
        mPrefix = prefix;
        return this;
    }

    public void fields(List<Field> list) {
        // Fields are appended unchanged, with no prefix applied to their names.
        mFields.addAll(list);
    }

    public Form build(ModuleTheme theme) {
        Form form = new Form(mContext, theme, mFields, mPrefix);

        // Example: setFontSize(16) followed by build(theme) calls overrideFontSize(16). Without
        // setFontSize, the default of 12 is never applied.
        if (mFontSizeOverride) {
            form.overrideFontSize(mFontSize);
        }

        return form;
    }

    public Form build(ModuleTheme theme, OnFieldChangeListener onFieldUpdate) {
        // Same as build(theme), except that Form also receives the field change listener.
        Form form = new Form(mContext, theme, mFields, mPrefix, onFieldUpdate);

        if (mFontSizeOverride) {
            form.overrideFontSize(mFontSize);
        }

        return form;
    }

    public void setFontSize(float sizeDp) {
        mFontSizeOverride = true;
        mFontSize = sizeDp;
    }
}

/*
 * Describes one form field by combining a name and label with FieldType and FieldInputType values
 * from the core models and a list of choices.
 */
package com.melvavik.demo.models.give;

import com.melvavik.core.models.FieldInputType;
import com.melvavik.core.models.FieldType;

import java.util.List;

/**
 * A card or check form field: name, label, type, keyboard and its raw choice values.
 */
public class Field {
    public String name;
    public String label;
    public FieldType type;
    /**
     * Defaults to TEXT, so a field whose input type is never set still has one.
     */
    public FieldInputType inputType = FieldInputType.TEXT;
    /**
     * Elements are untyped, so readers must check each value's class before use.
     */
    public List<Object> values;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setType(FieldType type) {
        this.type = type;
    }

    public void setInputType(FieldInputType inputType) {
        this.inputType = inputType;
    }

    public void setValues(List<Object> values) {
        this.values = values;
    }
}

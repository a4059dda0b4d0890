/*
 * Gson-mapped definition of one form field as it arrives in JSON.
 */
package com.melvavik.future.members;

import com.google.gson.annotations.SerializedName;
import com.melvavik.core.models.auth.Field;

import java.util.List;

public class BadFieldJsonDef {
    public String type;
    public String label;
    public boolean required;

    /**
     * default is a Java keyword, so this annotation binds that JSON key to defaultValue.
     */
    @SerializedName("default")
    public Object defaultValue;

    public String name;
    public List<Field.Value> values;
    public Object validator;
    public Object multivalue;
}

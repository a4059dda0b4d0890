/*
 * Raw shape of one field definition as it appears in JSON, turned into a Field by Field's
 * constructor. The JSON key default maps to defaultValue, and multivalue stays an untyped Object
 * until Field inspects it.
 */
package com.melvavik.core.models.auth;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FieldJsonDef {
    public String name;
    public String type;
    public String label;
    public List<Field.Value<String>> values;
    @SerializedName("default")
    public String defaultValue;
    public boolean required;
    public Object multivalue;
    public String multivalueKey;
    public List<String> reverse;
    public Object validator;
}

/*
 * Lists form field kinds, each paired with the lowercase string that names it, which fromValue
 * looks up and toString returns.
 */
package com.melvavik.core.models;

public enum FieldType {
    TEXT("text"),
    PASSWORD("password"),
    DATE("date"),
    SELECT("select"),
    BUTTON("button"),
    MULTISELECT("multiselect"),
    CHECKBOX("checkbox"),
    ALPHALIST("alphalist"),
    BR("break"),
    NOTICE("notice"),
    SOCIAL("social"),
    DESCRIPTION("description"),
    ACTION("action");


    public String value;

    FieldType(String _value) {
        value = _value;
    }

    /**
     * Scans every constant for a case-sensitive exact match, so "Text" or "br" throw
     * IllegalArgumentException; BR matches only "break", and null throws NullPointerException
     * before the scan starts.
     */
    public static FieldType fromValue(String v) {
        if (null == v) {
            throw new NullPointerException();
        }

        for(FieldType item: FieldType.values()) {
            if (item.value.equals(v)) {
                return item;
            }
        }
        throw new IllegalArgumentException("Unknown field type with value '"+ v +"'");
    }

    @Override
    public String toString() {
        return value;
    }
}

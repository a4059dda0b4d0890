/*
 * Maps form field kinds to Android InputType values, combining a class flag with a variation flag
 * by bitwise OR for email and password.
 */
package com.melvavik.core.models;

import android.text.InputType;

public enum FieldInputType {
    TEXT(InputType.TYPE_CLASS_TEXT),        //1
    NUMBER(InputType.TYPE_CLASS_NUMBER),    //2
    EMAIL(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS), //33
    PASSWORD(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); //129

    public int value;

    FieldInputType(int _value) {
        value = _value;
    }

    public int getValue() {
        return this.value;
    }
}

/*
 * Callbacks a form uses to report a changed field and whether the keyboard is needed.
 */
package com.melvavik.future.account;

import com.melvavik.core.models.auth.Field;

public interface OnFieldChangeListener {
    void onFieldChanged(Field f);
    void onKeyboardRequired();
    void onKeyboardNotRequired();
}

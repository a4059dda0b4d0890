/*
 * Subclass of TextViewEx that adds only a Context constructor, passed straight through.
 */
package com.melvavik.core.ui;

import android.content.Context;

import su.calvarel.watl.ui.TextViewEx;

public class TextViewExF extends TextViewEx {
    public TextViewExF(Context context) {
        super(context);
    }
}

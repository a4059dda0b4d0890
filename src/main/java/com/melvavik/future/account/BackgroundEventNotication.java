/*
 * Holds a string resource id and resolves it to text through a given Context.
 */
package com.melvavik.future.account;

import android.content.Context;

public class BackgroundEventNotication {

    public int stringId;

    public BackgroundEventNotication(int message) {
        this.stringId = message;
    }

    public String getString(Context context) {
        return context.getString(stringId);
    }
}

/*
 * Supplies field values through a callback. FormBuilder.loader attaches one to a field.
 */
package com.melvavik.future.account;

import com.melvavik.core.models.auth.FieldLoaderCallback;

public interface FieldDataLoader {
    void loadFieldValues(FieldLoaderCallback callback);
}

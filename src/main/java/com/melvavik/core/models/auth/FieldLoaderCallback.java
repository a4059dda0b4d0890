/*
 * Receives either an error message or the loaded value list, from Field.load and from a loader.
 */
package com.melvavik.core.models.auth;

import java.util.List;

public interface FieldLoaderCallback {
    void onFieldsValueError(String message);

    void onFieldsValuesReady(List<Field.Value> list);
}

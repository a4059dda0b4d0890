/*
 * Turns campuses fetched through BaseFieldLoader into filter field values and reports the outcome
 * to the caller's FieldLoaderCallback. loadFieldValues defers to the superclass, while the result
 * and error handlers both report through getCallback().
 */
package com.melvavik.future.sermons;

import com.melvavik.core.models.Campus;
import com.melvavik.core.models.auth.Field;
import com.melvavik.core.models.auth.FieldLoaderCallback;

import java.util.ArrayList;
import java.util.List;

/** адаптер для получения и преобразования списка кампусов */
public class CampusesLoader extends BaseFieldLoader<Campus> {

    @Override
    public void loadFieldValues(final FieldLoaderCallback callback) {
        super.loadFieldValues(callback);
    }

    @Override
    public List<Field.Value> transform(List<Campus> list) {
        final List<Field.Value> result = new ArrayList<>();
        // Each campus becomes one value holding its id and title, in list order; an empty list
        // yields an empty result.
        for(final Campus item: list) {
            final Field.Value value = new Field.Value();
            value.setId(item.getId());
            value.setValue(item.getTitle());
            result.add(value);
        }
        return result;
    }

    @Override
    public void onValuesLoaded(List<Field.Value> list) {
        getCallback().onFieldsValuesReady(list);
    }

    @Override
    public void onLoadingError() {
        // The callback always gets the same fixed message, with no detail of the cause.
        getCallback().onFieldsValueError("unknown error");
    }


}

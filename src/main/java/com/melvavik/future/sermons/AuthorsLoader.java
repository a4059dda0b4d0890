/*
 * Loads sermon authors and hands them to a field callback as selectable avatar entries.
 * loadFieldValues stores the callback through the parent class, queries the sermons data source
 * and converts each returned page with transform. A missing data source is reported through
 * onLoadingError.
 */
package com.melvavik.future.sermons;

import android.content.Context;

import com.melvavik.core.app.BaseMidrangeApp;
import com.melvavik.core.models.PaginatedResult;
import com.melvavik.core.models.auth.Field;
import com.melvavik.core.models.auth.FieldLoaderCallback;
import com.melvavik.core.models.common.Author;
import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.modules.sermons.SermonsDataSource;
import com.melvavik.future.core.BaseHandler;
import com.melvavik.future.core.CheckBoxAvatarValue;

import java.util.ArrayList;
import java.util.List;

public class AuthorsLoader extends BaseFieldLoader<Author> {

    public SermonsDataSource sds;

    public AuthorsLoader(Context context) {
        // The app's data source for ItemType.SERMONS is cast to SermonsDataSource, so any other
        // type there throws.
        sds = (SermonsDataSource) BaseMidrangeApp.from(context).getDataSource(ItemType.SERMONS);
    }

    public AuthorsLoader(Context context, SermonsDataSource sds) {
        // The context is not used when the source is passed in.
        this.sds = sds;
    }

    @Override
    public void loadFieldValues(FieldLoaderCallback callback) {
        // This must run first, because onLoadingError reads the callback through getCallback.
        super.loadFieldValues(callback);

        if(this.sds == null) {
            onLoadingError();
            return;
        }

        // Requests authors with the arguments 1 and 1000 and delivers the single result to accept.
        sds.authors(1, 1000)
            .subscribe(new BaseHandler<PaginatedResult<Author>>() {
                @Override
                public void onError(Throwable throwable) {
                    // The throwable is dropped, and the callback only gets this fixed message.
                    callback.onFieldsValueError("[23] not-implemented");
                }

                @Override
                public void accept(PaginatedResult<Author> result) {
                    callback.onFieldsValuesReady(transform(result.getResults()));
                }

                @Override
                public void onComplete() {
                }
            });
    }

    @Override
    public void onLoadingError() {
        getCallback().onFieldsValueError("unknown error");
    }

    @Override
    public void onValuesLoaded(List<Field.Value> values) {
        getCallback().onFieldsValuesReady(values);
    }

    @Override
    public List<Field.Value> transform(List<Author> items) {
        List<Field.Value> result = new ArrayList<>();
        // Each author keeps its id, and the value carries its name and avatar with the final flag
        // false. An empty list gives an empty result.
        for (Author item : items) {
            Field.Value<CheckBoxAvatarValue> value = new Field.Value<>();
            value.setId(item.getId());
            value.setValue(new CheckBoxAvatarValue(item.getId(), item.getFullName(), item.getAvatarUrl(), false));
            result.add(value);
        }
        return result;
    }
}

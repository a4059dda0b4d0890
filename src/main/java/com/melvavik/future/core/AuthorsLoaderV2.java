/*
 * Loads authors from the Observable a subclass supplies in call() and turns them into field values
 * for a FieldLoaderCallback, one CheckBoxAvatarValue per author. An error reaches onFailure as the
 * throwable's string form, and a page's items reach onSuccess, both handled by the base loader.
 */
package com.melvavik.future.core;

import com.melvavik.core.models.auth.Field;
import com.melvavik.core.models.auth.FieldLoaderCallback;
import com.melvavik.core.models.common.Author;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.future.sermons.BaseFieldLoader;
import com.melvavik.future.stepouts.PagedResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public abstract class AuthorsLoaderV2 extends BaseFieldLoader<Author> {

    public AuthorsLoaderV2() {
    }

    @Override
    public void loadFieldValues(FieldLoaderCallback callback) {
        // The base loading step runs before the subscription starts.
        super.loadFieldValues(callback);

        BaseModuleFragment.wrap(call()).subscribe(new BaseHandler<PagedResult<Author>>() {
            @Override
            public void onError(Throwable throwable) {
                onFailure(String.valueOf(throwable));
            }

            @Override
            public void accept(PagedResult<Author> authorPagedResult) {
                // Only the page's item list is passed on.
                onSuccess(authorPagedResult.items);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    public abstract Observable<PagedResult<Author>> call();

    @Override
    public void onLoadingError() {

        // The callback gets a fixed short message, not the error text.
        getCallback().onFieldsValueError(":(");
    }

    @Override
    public void onValuesLoaded(List<Field.Value> transformed) {
        getCallback().onFieldsValuesReady(transformed);
    }

    @Override
    public List<Field.Value> transform(List<Author> values) {
        // Empty input gives an empty list, and the authors keep their order.
        List<Field.Value> fvs = new ArrayList<>();
        CheckBoxAvatarValue checkBoxAvatarValue;
        Field.Value<CheckBoxAvatarValue> fv;
        for (Author item : values) {
            // Each entry takes the author's id, full name and image, with the last flag false.
            checkBoxAvatarValue = new CheckBoxAvatarValue(item.realmGet$id(), item.realmGet$fullName(), item.realmGet$image(), false);
            fv = new Field.Value<>();
            fv.setValue(checkBoxAvatarValue);
            fvs.add(fv);
        }
        return fvs;
    }


}

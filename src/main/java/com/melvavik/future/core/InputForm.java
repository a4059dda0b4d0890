/*
 * Form builder whose chained methods each return the same Builder without recording anything. The
 * constructor ignores its context and theme, and every field method ignores its key, hint, options
 * and predicate. build returns a new empty InputForm without calling the consumer, so chaining
 * calls in any order gives the same result.
 */
package com.melvavik.future.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.melvavik.core.models.auth.Field;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.midrange.utils.IPredicate;

import io.reactivex.functions.Consumer;

import java.util.List;

public class InputForm {

    /**
     * Private, so that InputForm objects come only from Builder.build.
     */
    private InputForm(){}

    public static class Builder {

        public Builder(Context context, ModuleTheme theme) {

        }

        public Builder title(String key, String title) {
            return this;
        }

        public Builder cover(String key, String imageUrl) {
            return this;
        }

        public Builder text(String key, String hint) {
            return this;
        }

        public <T> Builder media(String key, String hint, IPredicate<T> predicate) {
            return this;
        }

        public Builder radio() {
            return this;
        }

        public Builder select(String key, CharSequence hint, List<Field> options) {
            return this;
        }

        public Builder multiselect(String key, CharSequence title, List<Field> fields) {
            return this;
        }

        public Builder upload(String key, IPredicate<String> predicate) {
            return this;
        }

        public <T> Builder action(String label, Drawable icon, CharSequence hint, IPredicate<T> action) {
            return this;
        }

        public <T> Builder match(IPredicate<T> predicate) {
            return this;
        }

        public <T> InputForm build(Consumer<T> consumer) {
            return new InputForm();
        }
    }
}

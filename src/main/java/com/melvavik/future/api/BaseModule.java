/*
 * Pairs an API object with a menu item's settings, read once in the constructor; settings()
 * returns them cast unchecked to the subclass's settings type S.
 */
package com.melvavik.future.api;

import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.models.configuration.settings.menu.item.ItemSettings;

public abstract class BaseModule<T, S extends ItemSettings> {

    public T mApi;

    public ItemSettings mSettings;

    public BaseModule(T api, Item item) {
        mApi = api;
        mSettings = item.getItemSetting();
    }

    public T api() {
        return mApi;
    }

    public S settings() {
        return (S) mSettings;
    }
}

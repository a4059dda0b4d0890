/*
 * Binds the empty menu Api and ItemSettings to BaseModule, passing both constructor forms straight
 * through to it. The menu module builds no deep links: getDeepLinkFor returns null for any object.
 */
package com.melvavik.core.modules.menu;

import com.melvavik.core.models.configuration.settings.menu.item.ItemSettings;
import com.melvavik.core.modules.base.BaseModule;

import retrofit2.Retrofit;

public class Module extends BaseModule<Api, ItemSettings> {
    public Module(int id, String title, String url, Retrofit retrofit, ItemSettings settings) {
        super(id, title, url, retrofit, settings);
    }

    public Module(int id, String title, String url) {
        super(id, title, url);
    }

    @Override
    public String getDeepLinkFor(Object object) {
        return null;
    }
}

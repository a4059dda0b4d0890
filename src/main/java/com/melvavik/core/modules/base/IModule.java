package com.melvavik.core.modules.base;

/**
 * Адаптер для работы с поиском ссылки на модулях
 */
public interface IModule {
    int getId();
    String getName();

    /**
     * Takes any Object, so each implementation has to check the type itself.
     */
    String getDeepLinkFor(Object object);
}

/*
 * Contract for views that restyle themselves from a supplied ModuleTheme.
 */
package com.melvavik.core.ui;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;

public interface IModuleThemeSupport {
    void applyTheme(ModuleTheme theme);
}

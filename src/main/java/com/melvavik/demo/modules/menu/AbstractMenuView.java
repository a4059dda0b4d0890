/*
 * Contract for a menu view: callers supply the item list, style it through spacing, text,
 * background and tint setters, apply a theme, and register a listener for item selection.
 */
package com.melvavik.demo.modules.menu;

import com.melvavik.core.models.configuration.settings.MenuButtonsSettings;
import com.melvavik.core.models.configuration.settings.menu.item.Item;

import java.util.List;

/**
 * Abstraction that explains behavior of menu view
 */
public interface AbstractMenuView {

    List<Item> getItems();
    void setItems(List<Item> items);
    void setItemSpacing(int itemSpacing);
    void setTextColor(int color);
    void setTextSize(float textSize);
    /**
     * GridMenuView converts the unit and size to pixels and passes the result to the float
     * overload.
     */
    void setTextSize(int unit, float size);

    void setItemBackground(int[] imageCollection);
    void setStateTintColor(int[] colors);
    void setAutoTextSize(boolean isAutoTextSize, float autoTextSizeFraction);

    void setTheme(MenuButtonsSettings MenuButtonsSettings);

    void setOnMenuItemSelectedListener(MenuItemSelectedListener listener);

    void updateButtonsAttentions();
}

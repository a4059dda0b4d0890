/*
 * Callback through which menu code reports the item the user selected.
 */
package com.melvavik.demo.modules.menu;

import com.melvavik.core.models.configuration.settings.menu.item.Item;

public interface MenuItemSelectedListener {
    void onMenuItemSelected(Item item);
}

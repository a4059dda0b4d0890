/*
 * Contract for reacting to a menu's appearing phase, item focus and activation, and for collecting
 * top-padding receivers.
 */
package com.melvavik.core.ui;

import com.melvavik.core.models.configuration.settings.menu.item.Item;

public interface MenuHandler {
    void onMenuAppearingPhase(float phase);

    void onMenuItemActivated(Item item);

    void onMenuFocused(Item item);

    void addMenuViewPaddingReceiver(MenuViewPaddingReceiver receiver);
}

/*
 * Contract for a container that shows a given fragment next, together with a menu item.
 */
package com.melvavik.demo.modules.base;

import com.melvavik.core.models.configuration.settings.menu.item.Item;

public interface IBuiltinFragmentContainer {

	void showNext(BaseModuleFragment fragment, Item item);
}

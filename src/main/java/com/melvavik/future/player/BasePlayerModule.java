/*
 * A player module container that adds nothing to LegacyTabContainer.
 */
package com.melvavik.future.player;

import com.melvavik.midrange.fragments.LegacyTabContainer;

public class BasePlayerModule extends LegacyTabContainer {
}

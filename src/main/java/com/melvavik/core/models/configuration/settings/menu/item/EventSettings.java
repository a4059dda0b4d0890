/*
 * Tabbed settings for an event item, adding nothing to ItemSettingsWithTabs.
 */
package com.melvavik.core.models.configuration.settings.menu.item;

public class EventSettings extends ItemSettingsWithTabs {

    public EventSettings() {
        super();
    }

}

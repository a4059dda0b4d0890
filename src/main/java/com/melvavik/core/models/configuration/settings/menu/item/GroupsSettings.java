/*
 * Settings for a groups item, adding nothing to ItemSettings.
 */
package com.melvavik.core.models.configuration.settings.menu.item;

public class GroupsSettings extends ItemSettings{

    public GroupsSettings() {
        super();
    }

}

/*
 * Concrete settings type that adds nothing to the inherited fields.
 */
package com.melvavik.core.models.configuration.settings.menu.item;

public class ItemSettingsWithJson extends ItemSettings {
}

/*
 * Concrete settings type with only the inherited fields.
 */
package com.melvavik.core.models.configuration.settings.menu.item;

public class MembersSettings extends ItemSettings {
}

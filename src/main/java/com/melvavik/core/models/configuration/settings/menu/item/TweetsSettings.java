/*
 * Adds no members to ItemSettings; exists as a distinct settings type.
 */
package com.melvavik.core.models.configuration.settings.menu.item;

public class TweetsSettings extends ItemSettings {
}

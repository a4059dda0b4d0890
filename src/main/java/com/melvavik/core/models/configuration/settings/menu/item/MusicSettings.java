/*
 * Declares no members of its own, so it behaves exactly as ItemSettings.
 */
package com.melvavik.core.models.configuration.settings.menu.item;

public class MusicSettings extends ItemSettings
{

}

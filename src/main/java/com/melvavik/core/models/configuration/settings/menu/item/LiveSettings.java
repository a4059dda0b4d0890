/*
 * Settings type that adds a uri field to the shared ones.
 */
package com.melvavik.core.models.configuration.settings.menu.item;

public class LiveSettings extends ItemSettings {
  public String uri;
}

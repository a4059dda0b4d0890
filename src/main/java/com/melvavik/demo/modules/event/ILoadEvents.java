/*
 * Declares a single method for asking an implementation to load events.
 */
package com.melvavik.demo.modules.event;

public interface ILoadEvents {
  void loadEvents();
}

/*
 * Empty interface that serves only as the menu module's service type, declaring no endpoints.
 */
package com.melvavik.core.modules.menu;

public interface Api {
}

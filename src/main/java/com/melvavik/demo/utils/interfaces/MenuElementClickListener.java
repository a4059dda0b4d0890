/*
 * Callback reporting a clicked menu item's position and type string.
 */
package com.melvavik.demo.utils.interfaces;

public interface MenuElementClickListener {
    public void onMenuItemClicked(int position, String type);
}

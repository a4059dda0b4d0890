/*
 * Holds one public BackStackManager reference and declares nothing else.
 */
package com.melvavik.experimental;

public class ToolbarManager {
    public BackStackManager mBackStackManager;
}

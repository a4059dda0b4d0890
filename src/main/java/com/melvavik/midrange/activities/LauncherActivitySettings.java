/*
 * Empty settings type with no fields or methods.
 */
package com.melvavik.midrange.activities;

public class LauncherActivitySettings {
}

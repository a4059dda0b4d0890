/*
 * Declares an empty class with no fields or methods.
 */
package com.melvavik.future.player;

public class PlayerSeriePopup {
}

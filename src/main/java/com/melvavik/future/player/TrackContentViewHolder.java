/*
 * Declares TrackContentViewHolder, a class with no fields, methods or supertype.
 */
package com.melvavik.future.player;

public class TrackContentViewHolder {
}

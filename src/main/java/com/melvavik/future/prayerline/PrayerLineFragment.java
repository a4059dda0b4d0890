/*
 * Declares an empty class with no fields or methods.
 */
package com.melvavik.future.prayerline;

public class PrayerLineFragment {
}

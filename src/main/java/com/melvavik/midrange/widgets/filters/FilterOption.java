/*
 * Declares FilterOption as an empty class with no fields or methods.
 */
package com.melvavik.midrange.widgets.filters;

public class FilterOption {
}

/*
 * An empty class with no fields or methods.
 */
package com.melvavik.midrange.utils;

public class CollectionPatch {
}

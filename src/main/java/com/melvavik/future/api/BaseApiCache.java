/*
 * Declares an empty public class with no fields or methods.
 */
package com.melvavik.future.api;

public class BaseApiCache {

}

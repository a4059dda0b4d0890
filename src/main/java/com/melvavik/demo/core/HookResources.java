/*
 * Declares an empty public class with no fields or methods.
 */
package com.melvavik.demo.core;

public
class HookResources {
}

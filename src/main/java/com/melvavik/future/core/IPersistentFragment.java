/*
 * Empty marker interface; implementing it only tags a class.
 */
package com.melvavik.future.core;

public interface IPersistentFragment {
}

/*
 * Empty marker interface; it declares no methods for implementers.
 */
package com.melvavik.core;

public interface FragmentContainerProvider {
}

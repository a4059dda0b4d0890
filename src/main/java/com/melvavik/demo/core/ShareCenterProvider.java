/*
 * An empty interface that declares no methods and no constants.
 */
package com.melvavik.demo.core;

public interface ShareCenterProvider {
}

/*
 * Empty interface with no methods, so it can only mark a type.
 */
package com.melvavik.demo.modules.base;

public interface ITransitionListener {
}

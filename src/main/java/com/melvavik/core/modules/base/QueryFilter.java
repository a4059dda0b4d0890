/*
 * Empty class that declares no fields, constructors or methods.
 */
package com.melvavik.core.modules.base;

public class QueryFilter {
}

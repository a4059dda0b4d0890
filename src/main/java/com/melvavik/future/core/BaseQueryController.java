/*
 * Declares a query controller type with no fields or methods.
 */
package com.melvavik.future.core;

public class BaseQueryController {
}

/*
 * Declares an empty public class with no members.
 */
package com.melvavik.future.account;

public class From {
}

/*
 * Single-method test that decides whether a given value matches.
 */
package com.melvavik.midrange.utils;

public interface IPredicate<T> {
    public boolean apply(T type);
}

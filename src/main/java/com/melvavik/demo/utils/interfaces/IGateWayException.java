/*
 * Exposes an exception's message as a string for gateway errors.
 */
package com.melvavik.demo.utils.interfaces;

public interface IGateWayException {
    public String getExceptionMessage();
}

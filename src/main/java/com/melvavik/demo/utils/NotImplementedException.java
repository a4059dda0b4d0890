package com.melvavik.demo.utils;

/**
 * Thrown by code paths that a subclass has to provide.
 */
public class NotImplementedException extends RuntimeException {
    public NotImplementedException(String message) {
        super(message);
    }
}

package com.melvavik.demo.api;

/**
 * Marker interface for all API interfaces
 */
public interface Api {
}

/*
 * Empty interface in the downloads package; it declares no endpoints or members.
 */
package com.melvavik.future.downloads;

public interface Api {}

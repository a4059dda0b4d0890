/*
 * Holds five setting values as string constants, named ON, OFF, DAILY, IMMEDIATELY and ERASE, each
 * with its spelling as written.
 */
package com.melvavik.demo.api;

public interface Params {

    public static final String IMMEDIATELY = "Imidiatly";
    public static final String OFF = "Off";
    public static final String DAILY = "Daily";
    public static final String ERASE = "Erase";
    public static final String ON = "On";

}

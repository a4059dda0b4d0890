/*
 * Plain holder pairing a live flag with an integer duration.
 */
package com.melvavik.demo.models;

public class LiveNow {

    public boolean live;
    public int duration;

}

/*
 * A plain holder that pairs an int menu with a String path.
 */
package com.melvavik.demo.modules.account;

public class Slide {

    /** Constructor */
    public Slide( int menu, String path ) {

        this.menu = menu;
        this.path = path;
    }
    ;

    /** Variables */
    public int      menu;
    public String path;
}

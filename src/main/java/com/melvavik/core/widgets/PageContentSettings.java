/*
 * Carries a colour int and a float size together in two public fields.
 */
package com.melvavik.core.widgets;

public class PageContentSettings {
    public int color;
    public float size;

    public PageContentSettings(int color, float size){
        this.color = color;
        this.size = size;
    }
}

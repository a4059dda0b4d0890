/*
 * Contract for a menu cell that draws itself and its shadow on a canvas, alone or with a group of
 * cells.
 */
package com.melvavik.core.ui.menu;

import android.graphics.Canvas;

import java.util.List;

public interface MenuCell {
    void draw(Canvas canvas);
    void shadow(Canvas canvas);
    void shadow(Canvas canvas, List<MenuCell> group);
}

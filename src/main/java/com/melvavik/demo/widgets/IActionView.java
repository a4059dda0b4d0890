package com.melvavik.demo.widgets;

/**
 * A view in an action mode started from the navigation bar; a back press ends it first.
 */
public interface IActionView {
    /**
     * Ends the action; returns true if there was one (the back press is then consumed).
     */
    boolean finishAction();
}

/*
 * Mutable pair of a start and a length, with no checks on either.
 */
package com.melvavik.core.ui;

public class Range {
    public int start;
    public int length;

    public Range(int start, int length) {
        this.start = start;

        this.length = length;
    }
}

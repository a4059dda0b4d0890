/*
 * Fluent builder: replace, add and setAnimation return this without storing anything, and commit
 * has an empty body.
 */
package com.melvavik.future.core;

public class PageTransaction {
    public PageTransaction replace(BasePagePresenter pagePresenter, int id) {
        return this;
    }

    public PageTransaction add(BasePagePresenter pagePresenter, int id) {
        return this;
    }

    public PageTransaction setAnimation(int in, int out) {
        return this;
    }

    public void commit() {

    }
}

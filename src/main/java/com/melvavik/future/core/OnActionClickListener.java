/*
 * Receives the integer id of a clicked action; SimpleMenuView sends its button tag ids here.
 */
package com.melvavik.future.core;

public interface OnActionClickListener {

    void onActionClicked(int item);

}

/*
 * Page navigation contract: back stack count and pops, transactions, and a nested child
 * controller.
 */
package com.melvavik.future.core;

import android.view.animation.Animation;

public interface IPageController {
    int getBackStackEntryCount();

    PageTransaction beginTransaction();

    int popBackStack(Animation animationOut);

    int popBackStack();

    IPageController getChildPageController();
}

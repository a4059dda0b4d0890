/*
 * Page presenter whose constructor and methods have empty bodies; the controller and title are not
 * stored.
 */
package com.melvavik.future.core;

public class BasePagePresenter {

    public BasePagePresenter(IPageController controller, int pageTitle) {
    }

    public void showNext() {

    }

    public void onCreateOptionMenu() {

    }
}

/*
 * Callback run when a custom alert's positive button is clicked.
 */
package com.melvavik.demo.utils.interfaces;

public interface CustomAlertPositiveButtonListener {

    public void onPositiveButtonClick();
}

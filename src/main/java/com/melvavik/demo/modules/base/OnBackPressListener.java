package com.melvavik.demo.modules.base;

public interface OnBackPressListener {

    boolean onBackPressed();

}

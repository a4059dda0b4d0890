package com.melvavik.demo.widgets;

/**
 * Reading options picked on an option bar: text size, night mode, auto-scroll and font.
 */
public interface IOptionClickCallbacks {
    void onTextBigger();

    void onTextSmaller();

    void onNightMode(boolean isEnabled);

    void onAutoScroll(boolean isEnabled);

    void onFontSelected(String fontName);
}

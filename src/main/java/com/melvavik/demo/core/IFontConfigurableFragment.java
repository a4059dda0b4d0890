/*
 * Callbacks a fragment implements to react to font size changes, autoscroll toggles and night-mode
 * switches.
 */
package com.melvavik.demo.core;

public
interface IFontConfigurableFragment {
    void onFontBigger();
    void onFontSmaller();
    void onAutoscroll(boolean autoscrollOn);
    void onNightMode(boolean isNightMode);
}

/*
 * Callbacks a fragment implements so font size, font face, theme, night mode, scrolling and
 * colours can be changed on it.
 */
package com.melvavik.demo.modules.base;

public interface ICustomizableFontFragment {
	void onFontBigger();
	void onFontSmaller();
	void onFontChanged(String fontName);
	void onDefaultTheme();
	void onAutonightModeEnabled(boolean enabled);
	void onScrollingEnabled(boolean enabled);
	void setColors(int textColor, int backgroundColor);
}

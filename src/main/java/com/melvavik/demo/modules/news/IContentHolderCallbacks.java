/*
 * Callbacks through which a content page receives text size, font, colour, auto-scroll and
 * top-padding changes.
 */
package com.melvavik.demo.modules.news;

public interface IContentHolderCallbacks {
    void    setTextMultiplier( float newMultiplier );
    void    onFontChanged( String code );
    void    setColors( int backgroundColor, int fontColor );
    void    setDefaultFontColor();
    void    setAutoScroll( boolean enabled );
    void    setPaddingTop( int paddingTop );
}

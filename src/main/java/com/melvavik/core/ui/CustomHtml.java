package com.melvavik.core.ui;

import android.text.Spanned;

import su.calvarel.watl.text.HtmlTagHandler;

/**
 * Html conversion whose tag handler sees each tag with its attributes before the standard
 * handling, and can take it over by returning true.
 */
public class CustomHtml {

    public interface TagHandler extends HtmlTagHandler.TagCallback {
    }

    public static Spanned fromHtml(String html, HtmlTagHandler.ImageGetter imageGetter, TagHandler tagHandler) {
        return HtmlTagHandler.fromHtml(html, imageGetter, tagHandler);
    }
}

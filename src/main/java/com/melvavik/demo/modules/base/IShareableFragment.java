/*
 * Lets a fragment supply a ContentDescription describing the content it shows.
 */
package com.melvavik.demo.modules.base;

public interface IShareableFragment {

	ContentDescription getContentDescription();
}

/*
 * Lets content pages register and unregister for display-option callbacks.
 */
package com.melvavik.demo.modules.news;

public interface IContentOptionsProvider {

    void    registerContentHolder( IContentHolderCallbacks callbacks );
    void    unregisterContentHolder( IContentHolderCallbacks callbacks );

}

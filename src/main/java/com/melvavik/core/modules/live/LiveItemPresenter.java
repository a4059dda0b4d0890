/*
 * Offers populate, which takes a content view and the Live item meant for it.
 */
package com.melvavik.core.modules.live;

import android.view.View;

public class LiveItemPresenter {

    public void populate(View content, Live item){

    }
}

/*
 * A web-view fragment that does nothing when there is no menu item. Its arguments carry the page
 * address.
 */
package com.melvavik.demo.modules.link;

import android.os.Bundle;

import com.melvavik.midrange.fragments.DefaultWebViewFragment;

public class LinkFragment extends DefaultWebViewFragment {

    @Override
    public void onNoMenuItem() {
    }

    /**
     * The address is stored under the "url" key.
     */
    public static Bundle buildArgs(String uri){
        Bundle args=new Bundle();
        args.putString("url", uri);
        return args;
    }
}

/*
 * Module fragment on the shared base; its layout id is 0.
 */
package com.melvavik.future.music;

import com.melvavik.demo.modules.base.BaseModuleFragment;

public class Albums extends BaseModuleFragment {
    public Albums() { }

    @Override
    public int getLayoutId() {
        return 0;
    }
}

/*
 * Module screen on the shared module fragment base; it reports layout id 0.
 */
package com.melvavik.future.inbox;

import com.melvavik.demo.modules.base.BaseModuleFragment;

public class ThreadFragment extends BaseModuleFragment {

    @Override
    public int getLayoutId() {
        return 0;
    }
}

package com.melvavik.future.inbox;

import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.kcm.R;

/**
 * Inbox module screen on the shared module fragment base; it supplies only its layout. It opens
 * outside the menu (settings row, slide menu button), so it may have no menu item.
 */
public class InboxFragment extends BaseModuleFragment {

    public static final String TAG = "Inbox[F]";

    public InboxFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.inbox_list_item;
    }

    @Override
    public void onNoMenuItem() {
    }
}

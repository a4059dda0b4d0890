/*
 * RecyclerView holder for a SettingsOption. bind calls unbind first when the item view already
 * carries one.
 */
package com.melvavik.future.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

public class BaseSettingViewHolder extends RecyclerView.ViewHolder {

    public BaseSettingViewHolder(View itemView) {
        super(itemView);
    }

    @CallSuper
    public void bind(SettingsOption option) {
        // Only a SettingsOption tag triggers unbind; a null or other tag skips it.
        Object object = itemView.getTag();
        if (object instanceof SettingsOption) {
            unbind();
        }
    }

    @CallSuper
    public void unbind() {

    }
}

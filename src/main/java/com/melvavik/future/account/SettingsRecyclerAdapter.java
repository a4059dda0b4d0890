/*
 * Feeds the public mSettingsOptionsList to a RecyclerView, where count and binding read it by
 * position and pass each option to the holder's bind; callers fill the list directly.
 */
package com.melvavik.future.account;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SettingsRecyclerAdapter extends RecyclerView.Adapter<BaseSettingViewHolder> {
    public List<SettingsOption> mSettingsOptionsList = new ArrayList<>();

    @Override
    public BaseSettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the hash code of the option's runtime class, so every option of one
        // subclass reports the same type value.
        Class<? extends SettingsOption> aClass = mSettingsOptionsList.get(position).getClass();
        return aClass.hashCode();
    }

    @Override
    public void onBindViewHolder(BaseSettingViewHolder holder, int position) {
        SettingsOption settingsOption = mSettingsOptionsList.get(position);
        holder.bind(settingsOption);
    }

    @Override
    public int getItemCount() {
        return mSettingsOptionsList.size();
    }
}

/*
 * Holds one Category card in the devotionals module; it hands the item view and click view to
 * ContentViewHolder and adds nothing of its own.
 */
package com.melvavik.demo.modules.devotionals;

import android.view.View;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.models.groups.Category;
import com.melvavik.future.core.ContentViewHolder;

public class DevotionCategoryViewHolder extends ContentViewHolder<Category> {

    public DevotionCategoryViewHolder(ModuleTheme theme, View v, View onItemClickListener) {
        super(v, onItemClickListener);
    }
}

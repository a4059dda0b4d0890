/*
 * A track row holder typed for FavoriteRecord items and otherwise identical to TrackViewHolder.
 */
package com.melvavik.future.player;

import android.view.View;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.modules.sermons.FavoriteRecord;
import com.melvavik.future.core.TrackViewHolder;

public class FavoriteViewHolder extends TrackViewHolder<FavoriteRecord> {

	/**
	 * menuView is accepted but not passed on to the superclass.
	 */
	public FavoriteViewHolder(ModuleTheme theme, View v, View menuView) {
		super(theme, v);
	}
}

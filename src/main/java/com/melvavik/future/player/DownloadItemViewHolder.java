/*
 * The row holder for the downloads list in PlayerDownloadsFragment; it behaves exactly like
 * TrackViewHolder.
 */
package com.melvavik.future.player;

import android.view.View;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.future.core.TrackViewHolder;

public class DownloadItemViewHolder extends TrackViewHolder {
	public DownloadItemViewHolder(ModuleTheme theme, View v) {
		super(theme, v);
	}
}

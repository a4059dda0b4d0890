/*
 * A player details screen with a static factory that takes a single track record.
 */
package com.melvavik.future.player;

import androidx.fragment.app.Fragment;

import su.calvarel.player.ITrackRecord;

public class PLayerAlbumFragment extends PlayerDetailsFrament {

	public static Fragment newInstance(ITrackRecord record) {
		return null;
	}
}

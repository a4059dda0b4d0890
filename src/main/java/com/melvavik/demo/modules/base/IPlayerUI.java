/*
 * Player screen contract: reports whether it is visible and selects a track.
 */
package com.melvavik.demo.modules.base;

import su.calvarel.player.ITrackRecord;

public interface IPlayerUI {

	boolean isVisible();
	void select(ITrackRecord track);

}

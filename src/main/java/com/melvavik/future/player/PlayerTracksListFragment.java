/*
 * Abstract tab fragment that adds nothing to PlayerTabFragment and inherits its navigation-bar
 * lookup.
 */
package com.melvavik.future.player;

public abstract class PlayerTracksListFragment extends PlayerTabFragment {
}

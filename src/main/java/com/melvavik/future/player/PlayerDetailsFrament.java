/*
 * A player details screen base with no behavior beyond LegacyFragment.
 */
package com.melvavik.future.player;

import com.melvavik.midrange.fragments.LegacyFragment;

public class PlayerDetailsFrament extends LegacyFragment {
}

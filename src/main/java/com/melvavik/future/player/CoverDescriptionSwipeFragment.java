/*
 * A plain Fragment subclass with no behavior of its own.
 */
package com.melvavik.future.player;

import androidx.fragment.app.Fragment;

public class CoverDescriptionSwipeFragment extends Fragment {
}

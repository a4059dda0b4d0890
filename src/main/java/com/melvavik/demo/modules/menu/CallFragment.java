/*
 * A dialog fragment that adds nothing to DialogFragment.
 */
package com.melvavik.demo.modules.menu;

import androidx.fragment.app.DialogFragment;

public class CallFragment extends DialogFragment {
}

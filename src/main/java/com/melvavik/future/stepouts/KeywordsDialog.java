/*
 * Subclasses DialogFragment without adding any members or behaviour of its own.
 */
package com.melvavik.future.stepouts;

import androidx.fragment.app.DialogFragment;

public class KeywordsDialog extends DialogFragment {
}

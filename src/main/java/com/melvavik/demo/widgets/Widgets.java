package com.melvavik.demo.widgets;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Builds a single-line Material text field: a TextInputLayout wrapping a TextInputEditText, with
 * the label as hint and a callback run when focus leaves.
 */
public class Widgets {
	public static View text(final Context context, final String label, final int inputType, final int editorAction, final int height, final Runnable changedCallback) {
		// TextInputLayout extends LinearLayout. The caller receives this wrapper, not the edit
		// text.
		final LinearLayout layout = new TextInputLayout(context);
		final EditText tv = new TextInputEditText(context);
		tv.setSingleLine();
		tv.setInputType(inputType);
		tv.setImeOptions(editorAction);
		// The height is in pixels.
		tv.setHeight(height);
		tv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(final View v, final boolean hasFocus) {
				// Runs on every loss of focus, whether or not the text changed; a null callback is
				// skipped.
				if (!hasFocus && changedCallback != null) {
					changedCallback.run();
				}
			}
		});

		tv.setHint(label);
		layout.addView(tv);
		return layout;
	}
}

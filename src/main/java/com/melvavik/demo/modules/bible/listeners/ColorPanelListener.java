/*
 * Lets the user pick a marker colour: the constructor registers this object on seven colour
 * swatches, and each click writes the matching constant into the static
 * MarkerSelection.selectionColor, which BookListener's long press later overwrites with
 * MARKER_SELECTION.
 */
package com.melvavik.demo.modules.bible.listeners;

import android.view.View;

import com.melvavik.demo.R;
import com.melvavik.demo.core.BaseActivity;
import com.melvavik.demo.modules.bible.objects.MarkerSelection;

public class ColorPanelListener implements View.OnClickListener {
	// ===========================================================
	// Constructors
	// ===========================================================
	
	/**
	 * Setup listeners for color panel elements
	 * @param activity
	 */
	public ColorPanelListener(BaseActivity activity) {
		super();
		// Every swatch must exist in the activity's layout, or the call on a missing view throws.
		activity.findViewById(R.id.orangeMarker).setOnClickListener(this);
		activity.findViewById(R.id.greenMarker).setOnClickListener(this);
		activity.findViewById(R.id.turquoiseMarker).setOnClickListener(this);
		activity.findViewById(R.id.blueMarker).setOnClickListener(this);
		activity.findViewById(R.id.pinkMarker).setOnClickListener(this);
		activity.findViewById(R.id.redMarker).setOnClickListener(this);
		activity.findViewById(R.id.noneMarker).setOnClickListener(this);
	}
	
	// ===========================================================
	// Methods
	// ===========================================================
	@Override
	public void onClick(View v) {
		// Ids are compared in an if-else chain; a view that matches none leaves the current colour
		// unchanged.
		int id = v.getId();
		if (id == R.id.orangeMarker) {
			MarkerSelection.selectionColor = MarkerSelection.MARKER_ORANGE;
		} else if (id == R.id.greenMarker) {
			MarkerSelection.selectionColor = MarkerSelection.MARKER_GREEN;
		} else if (id == R.id.turquoiseMarker) {
			MarkerSelection.selectionColor = MarkerSelection.MARKER_TURQUOISE;
		} else if (id == R.id.blueMarker) {
			MarkerSelection.selectionColor = MarkerSelection.MARKER_BLUE;
		} else if (id == R.id.pinkMarker) {
			MarkerSelection.selectionColor = MarkerSelection.MARKER_PINK;
		} else if (id == R.id.redMarker) {
			MarkerSelection.selectionColor = MarkerSelection.MARKER_RED;
		} else if (id == R.id.noneMarker) {
			// The none swatch stores 0 rather than a named constant.
			MarkerSelection.selectionColor = 0;
		}
	}
}

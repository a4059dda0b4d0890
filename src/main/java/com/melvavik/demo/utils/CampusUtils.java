/*
 * Resolves which campus a screen should use and prepares a CampusSelectorView, reading all campus
 * state from the MidrangeApp instance for a context. getSingleSelectionId falls back from the
 * per-menu selection to the MAIN selection and then to the default campus.
 * initializeCampusSelector gathers the known campus titles and the menu's current selection and
 * hands both to the view.
 */
package com.melvavik.demo.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.melvavik.core.models.Campus;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.widgets.CampusSelectorView;

import java.util.ArrayList;
import java.util.List;

public class CampusUtils {

	/**
	 * Returns -1 when all three sources are empty. Example: nothing stored for a menu key or for
	 * MAIN, with a default campus of "Downtown", gives getCampusId("Downtown").
	 */
	public static int getSingleSelectionId(Context context, String menuKey) {
		String selectedCampus = MidrangeApp.from(context).getSingleSelectedCampus(menuKey);
		if (TextUtils.isEmpty(selectedCampus)){
			selectedCampus = MidrangeApp.from(context).getSingleSelectedCampus("MAIN");
		}
		
		if (TextUtils.isEmpty(selectedCampus)){
			selectedCampus = MidrangeApp.from(context).getDefaultCampus();
		}
		
		return !TextUtils.isEmpty(selectedCampus)? MidrangeApp.from(context).getCampusId(selectedCampus): -1;
	}

	public static void initializeCampusSelector(CampusSelectorView campusSelectorView,
			String menuKey, boolean multiChoice,
			CampusSelectorView.OnCampusSelectionChangedListener listener) {
		MidrangeApp.from(campusSelectorView.getContext()).getDefaultCampus();
		List<String> selectedCampus = new ArrayList<String>();
		List<String> campusesNames = new ArrayList<String>();
		// A null campus list leaves the name list empty instead of failing in the loop.
		if (MidrangeApp.from(campusSelectorView.getContext()).getKnownCampuses() != null)
		for (Campus campus : MidrangeApp.from(campusSelectorView.getContext()).getKnownCampuses()) {
			campusesNames.add(campus.getTitle());
		}
		if (multiChoice){
			selectedCampus = MidrangeApp.from(campusSelectorView.getContext()).getSelectedCampuses(menuKey);
		}else{
			String value = MidrangeApp.from(campusSelectorView.getContext()).getSingleSelectedCampus(menuKey);
			// In single-choice mode "ALL" is replaced by the default campus, which is added only
			// when it is non-empty. Any other value, null included, is added as it is.
			if (!"ALL".equals(value)){
				selectedCampus.add(value);
			}else{
				value = MidrangeApp.from(campusSelectorView.getContext()).getDefaultCampus();
				if (!TextUtils.isEmpty(value)){
					selectedCampus.add(value);
				}
			}
		}
		
		// The chained calls attach the listener, set the multi-select mode to match multiChoice
		// and make the view visible.
		CampusSelectorView.initialize(campusSelectorView, campusesNames, selectedCampus, false)
			.setOnCampusSelectionChangedListener(listener)
			.setMultiSelectEnabled(multiChoice)
			.setVisibility(View.VISIBLE);
	}
	
}

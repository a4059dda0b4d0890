/*
 * Keeps recent search queries as suggestions. AUTHORITY must match the authority the provider is
 * registered under.
 */
package com.melvavik.demo.modules.bible;

import android.content.SearchRecentSuggestionsProvider;

public class SuggestionProvider extends SearchRecentSuggestionsProvider {
	public static final String AUTHORITY = "com.igivings.midrange.modules.bible.SuggestionProvider";
	public static final int MODE = DATABASE_MODE_QUERIES;

	public SuggestionProvider() {
		setupSuggestions(AUTHORITY, MODE);
	}
}

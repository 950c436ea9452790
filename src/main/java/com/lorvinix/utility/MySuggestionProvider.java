/*
 * Serves recent-search suggestions; the constructor binds storage to AUTHORITY in query-recording
 * mode before the provider answers any query.
 */
package com.lorvinix.utility;

import android.content.SearchRecentSuggestionsProvider;

public class MySuggestionProvider extends SearchRecentSuggestionsProvider {
    public final static String AUTHORITY = "com.dorridex.ryanandfriends.provider";
    public final static int MODE = DATABASE_MODE_QUERIES;

    public MySuggestionProvider() {
        setupSuggestions(AUTHORITY, MODE);
    }
}

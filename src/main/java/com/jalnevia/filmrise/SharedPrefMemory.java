package com.jalnevia.filmrise;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * The app's stored settings: captions choice, resume points (seconds watched per video id), first run, recent
 * searches. Lists and maps are kept as JSON.
 */
public class SharedPrefMemory {
    private static final String PREFS = "app_prefs";
    private static final String SUBTITLE_OFF = "subtitle_off";
    private static final String WATCHED = "watched_seconds";
    private static final String FIRST_RUN = "first_run";
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public SharedPrefMemory(Context context) {
        this(context, Context.MODE_PRIVATE, true);
    }

    /** mode is the SharedPreferences mode; the flag's meaning is not shown by its callers (all pass true). */
    public SharedPrefMemory(Context context, int mode, boolean flag) {
        preferences = context.getSharedPreferences(PREFS, mode);
    }

    /** True when captions are off. */
    public boolean getSubtitlePreference() {
        return preferences.getBoolean(SUBTITLE_OFF, false);
    }

    public void setSubtitlePreference(boolean subtitleOff) {
        preferences.edit().putBoolean(SUBTITLE_OFF, subtitleOff).apply();
    }

    /** Null when nothing was saved yet. */
    public HashMap<String, Long> getHashMap() {
        String json = preferences.getString(WATCHED, null);
        return json == null ? null : gson.<HashMap<String, Long>>fromJson(json, new TypeToken<HashMap<String, Long>>() { }.getType());
    }

    public void saveHashMap(HashMap<String, Long> map) {
        preferences.edit().putString(WATCHED, gson.toJson(map)).apply();
    }

    public boolean getIsFirstRun() {
        return preferences.getBoolean(FIRST_RUN, true);
    }

    public void setFirstRun() {
        preferences.edit().putBoolean(FIRST_RUN, false).apply();
    }

    /** An empty list when nothing was saved under key. */
    public CustomArrayList getSuggestionsfromSharedpref(String key) {
        String json = preferences.getString(key, null);
        return json == null ? new CustomArrayList() : gson.fromJson(json, CustomArrayList.class);
    }

    public void saveSuggestionstoSharedPref(CustomArrayList list, String key) {
        preferences.edit().putString(key, gson.toJson(list)).apply();
    }
}

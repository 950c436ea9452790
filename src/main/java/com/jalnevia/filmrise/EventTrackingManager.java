package com.jalnevia.filmrise;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Hands each tracked event, with its Bundle of parameters, to Firebase Analytics.
 */
public class EventTrackingManager {
    private static EventTrackingManager eventTrackingManager;
    private final FirebaseAnalytics firebaseAnalytics;

    private EventTrackingManager(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public static EventTrackingManager getEventTrackingManager(Context context) {
        if (eventTrackingManager == null) {
            eventTrackingManager = new EventTrackingManager(context.getApplicationContext());
        }
        return eventTrackingManager;
    }

    /** Analytics drops names with other characters than letters, digits and _ (the select screen's titles). */
    public void trackClickedItem(String event, Bundle params, boolean flag, String type) {
        firebaseAnalytics.logEvent(event.replaceAll("\\W", "_"), params);
    }
}

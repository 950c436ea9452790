/*
 * Static helpers used by screens and adapters. Most are thin wrappers over Android and Play
 * Services calls. The two that touch data go through MainRepository's shared instance, built from
 * the application context, to reload the watch list or, from the error dialog, the root
 * categories.
 */
package com.lorvinix.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.lorvinix.MainRepository;

import java.util.List;

/**
 * Small helpers of the screens and adapters.
 */
public class Utilities {
    private static final String TAG = "Utilities";

    public static void logDebug(String text) {
        Utils.logDebug(TAG, text);
    }

    public static int getDrawableId(Context context, String drawableName) {
        // getIdentifier returns 0 when no drawable has that name, and this method passes the 0 on
        // unchanged.
        return context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
    }

    public static Drawable getImageFromDrawable(Context context, String drawableName) {
        // With an unknown name the id is 0, and ContextCompat.getDrawable then throws
        // Resources.NotFoundException.
        return ContextCompat.getDrawable(context, getDrawableId(context, drawableName));
    }

    public static int dpToPixel(int dp) {
        // This uses the system display density, not a given context's. At density 2.75, 10 dp
        // gives round(27.5) = 28 pixels.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static boolean isEmptyOrNull(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isGooglePlayServicesAvailable(Context context) {
        // Any status other than SUCCESS, including a required update, counts as unavailable.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /** Reloads the watch list into GlobalObject.queueList. */
    public static void addQueueList(Activity activity) {
        // Passing the application context keeps the repository instance from holding on to the
        // activity.
        MainRepository.getInstance(activity.getApplicationContext()).getQueueData();
    }

    /** Tells that the root data could not be loaded; Retry asks for it again. */
    public static void showErrorDialogwithRetry(Integer errorCode, Activity activity) {
        // The dialog cannot be cancelled, so pressing Retry is the only way to close it.
        new AlertDialog.Builder(activity)
                .setTitle("Network error")
                .setMessage("The content could not be loaded (error " + errorCode + ").")
                .setCancelable(false)
                .setPositiveButton("Retry", (dialog, which) -> MainRepository.getInstance(activity.getApplicationContext()).getCategoryData())
                .show();
    }

    /**
     * Unlike the other helpers this is an instance method, so calling it needs a Utilities object.
     */
    public String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

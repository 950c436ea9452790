/*
 * Supplies the options the Cast framework reads when it starts. Sessions go to the default media
 * receiver, and the expanded controller is ExpandedControlsActivity. The framework is given that
 * class by its name, so it can start the activity itself.
 */
package com.jalnevia.filmrise;

import android.content.Context;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;

import java.util.List;

/**
 * Cast options, named in the manifest's OPTIONS_PROVIDER_CLASS_NAME meta-data: the default media
 * receiver, and ExpandedControlsActivity as the expanded controller.
 */
public class CastOptionsProvider implements OptionsProvider {

    @Override
    public CastOptions getCastOptions(Context context) {
        // getName() follows the class if it is renamed or moved, so this builder needs no change
        // then.
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setExpandedControllerActivityClassName(ExpandedControlsActivity.class.getName())
                .build();
        return new CastOptions.Builder()
                .setReceiverApplicationId(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)
                .setCastMediaOptions(mediaOptions)
                .build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // Returning null adds no session providers beside the Cast one.
        return null;
    }
}

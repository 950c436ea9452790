package com.jalnevia.filmrise;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

/**
 * The Cast framework's expanded controller, which the Cast options open.
 */
public class ExpandedControlsActivity extends ExpandedControllerActivity {
}

package com.lorvinix.view;

import android.content.Context;
import android.widget.SeekBar;

/**
 * A SeekBar that is disabled for user interaction
 */
public class SeekBarCustom extends SeekBar {

    /**
     * Disabled here, so touches are ignored; progress can still be set from code.
     */
    public SeekBarCustom(Context context) {
        super(context);
        this.setEnabled(false);
    }
}

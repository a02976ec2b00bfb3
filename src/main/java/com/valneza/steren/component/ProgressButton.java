package com.valneza.steren.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Send button of the dial screens: shows the transfer progress as a bar behind its text, and
 * {@link #finished()} clears the bar once the transfer ends.
 */
public class ProgressButton extends TextProgressBar {

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empties the progress bar, leaving the plain button.
     */
    public void finished() {
        setProgress(0);
    }
}

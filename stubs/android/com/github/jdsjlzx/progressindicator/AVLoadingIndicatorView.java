/*
 * Stand-in for AVLoadingIndicatorView (com.github.jdsjlzx.progressindicator), written from this
 * app's callers (WebFragment): a loading spinner, shown with show() and hidden with setVisibility.
 */
package com.github.jdsjlzx.progressindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}

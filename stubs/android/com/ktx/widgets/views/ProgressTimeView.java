package com.ktx.widgets.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for the maker's widget library, which no registry serves: the banner's time bar, a
 * horizontal progress bar.
 */
public class ProgressTimeView extends ProgressBar {

    public ProgressTimeView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}

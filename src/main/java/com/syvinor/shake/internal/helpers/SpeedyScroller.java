/*
 * Sets smooth scroll timing to 150 ms per inch. For example, at 420 dpi each pixel takes 150 / 420
 * ≈ 0.357 ms.
 */
package com.syvinor.shake.internal.helpers;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class SpeedyScroller extends LinearSmoothScroller {
    public SpeedyScroller(Context context) {
        super(context);
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 150.0f / (float) displayMetrics.densityDpi;
    }
}

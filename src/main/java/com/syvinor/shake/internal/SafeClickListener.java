package com.syvinor.shake.internal;

import android.os.SystemClock;
import android.view.View;

/**
 * Drops clicks that arrive within intervalMillis of the last accepted click. The clock is
 * elapsedRealtime, so wall-clock changes do not affect it.
 */
public final class SafeClickListener implements View.OnClickListener {

    private long lastClickTime;
    private int intervalMillis;
    private final W3.l_2 onSafeClick;

    public SafeClickListener(int intervalMillis, W3.l_2 onSafeClick) {
        this.intervalMillis = intervalMillis;
        this.onSafeClick = onSafeClick;
    }

    @Override
    public void onClick(View v) {
        // Rejected clicks do not move lastClickTime, so a burst cannot keep extending the window.
        // With 1000 ms, clicks at 5000, 5400 and 6000 run the first and the third. lastClickTime
        // starts at 0, so clicks within intervalMillis of boot are also dropped.
        if (SystemClock.elapsedRealtime() - lastClickTime < intervalMillis) return;

        lastClickTime = SystemClock.elapsedRealtime();
        onSafeClick.h(v);
    }

    // Default interval of 1000 ms when bit 0 of the mask is set
    public SafeClickListener(int intervalMillis, W3.l_2 onSafeClick, int mask, X3.e_2 marker) {
        // The marker argument is not read.
        this((mask & 1) != 0 ? 1000 : intervalMillis, onSafeClick);
    }
}

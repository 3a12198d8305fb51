/*
 * Click listener that passes a click to onSafeClick only when at least intervalMillis have passed
 * since the last click it passed on, measured on the elapsed-realtime clock.
 */
package com.syvinor.shake.internal;

import android.os.SystemClock;
import android.view.View;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SafeClickListener implements View.OnClickListener {

    private long lastClickTime;
    private int intervalMillis;
    private final Function1 onSafeClick;

    public SafeClickListener(int intervalMillis, Function1 onSafeClick) {
        this.intervalMillis = intervalMillis;
        this.onSafeClick = onSafeClick;
    }

    @Override
    public void onClick(View v) {
        // With an interval of 1000 and a last passed click at 5000, a click at 5600 is ignored and
        // one at 6000 passes. Ignored clicks do not move lastClickTime.
        if (SystemClock.elapsedRealtime() - lastClickTime < intervalMillis) return;

        lastClickTime = SystemClock.elapsedRealtime();
        onSafeClick.invoke(v);
    }

    // Default interval of 1000 ms when bit 0 of the mask is set
    public SafeClickListener(int intervalMillis, Function1 onSafeClick, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 1000 : intervalMillis, onSafeClick);
    }
}

/*
 * Works as a GestureDetector listener. onDown clears the flag, and the first onScroll after it
 * calls onPan once, so a drag reports one pan however many scroll steps follow.
 */
package com.syvinor.shake.internal;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns the scroll callbacks of one gesture into a single onPan call.
 */
public abstract class TouchGestureBase extends GestureDetector.SimpleOnGestureListener {

    private boolean panning;

    public abstract void onPan();

    @Override
    public boolean onDown(MotionEvent e) {
        panning = false;
        // Both callbacks return false, so this listener never consumes an event.
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!panning) {
            panning = true;
            onPan();
        }
        return false;
    }
}

package com.syvinor.shake.internal;

/**
 * Turns the right-edge gesture detection on the current activity on and off.
 */
public interface TouchInterceptor {
    void enable();

    void disable();

    void setGestureListener(RightEdgePanDetector.GestureListener gestureListener);
}

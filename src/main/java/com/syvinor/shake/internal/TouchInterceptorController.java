package com.syvinor.shake.internal;

import android.app.Activity;

/**
 * Attaches the shared detector to the activity's decor view as its touch listener.
 */
public final class TouchInterceptorController implements TouchInterceptor {
    public final ContextRef owner;

    public TouchInterceptorController(ContextRef contextRef) {
        this.owner = contextRef;
    }

    @Override
    public final void disable() {
        ContextRef contextRef = this.owner;
        if (ContextRef.getWeakContext(contextRef) != null) {
            ((Activity) ContextRef.getWeakContext(contextRef).get()).getWindow().getDecorView().setOnTouchListener(null);
        }
    }

    /**
     * A view keeps one touch listener, so enabling replaces any other listener on the decor view.
     */
    @Override
    public final void enable() {
        ContextRef contextRef = this.owner;
        if (ContextRef.getWeakContext(contextRef) != null) {
            ((Activity) ContextRef.getWeakContext(contextRef).get()).getWindow().getDecorView().setOnTouchListener(ContextRef.getDetector(contextRef));
        }
    }

    /**
     * Swaps the listener on the detector itself. This takes effect whether or not interception is
     * enabled.
     */
    @Override
    public final void setGestureListener(RightEdgePanDetector.GestureListener gestureListener) {
        ContextRef.getDetector(this.owner).setListener(gestureListener);
    }
}

/*
 * Pairs a RightEdgePanDetector, built once from the constructor's Context, with a WeakReference
 * assigned later, and exposes both through static accessors; createPresenter hands this holder to
 * a new TouchInterceptorController.
 */
package com.syvinor.shake.internal;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Holds a detector built from the given context. weakContext stays null until setWeakContext is
 * called.
 */
public class ContextRef {
    private final RightEdgePanDetector detector;
    private WeakReference weakContext;

    /**
     * The detector is built here and kept for the holder's life; the holder keeps no field for the
     * Context.
     */
    public ContextRef(Context context) {
        this.detector = new RightEdgePanDetector(context);
    }

    public static WeakReference getWeakContext(ContextRef contextRef) {
        return contextRef.weakContext;
    }

    public static RightEdgePanDetector getDetector(ContextRef contextRef) {
        return contextRef.detector;
    }

    public void setWeakContext(WeakReference weakReference) {
        this.weakContext = weakReference;
    }

    /**
     * Builds a new controller on every call, each given this same holder, so all of them share its
     * one detector.
     */
    public TouchInterceptor createPresenter() {
        return new TouchInterceptorController(this);
    }
}

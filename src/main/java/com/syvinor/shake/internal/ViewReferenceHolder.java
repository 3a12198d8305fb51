/*
 * Holds mutable state, a weak view reference and a FloatingBubble, which its static accessors read
 * and write, and hands out controllers built around itself.
 */
package com.syvinor.shake.internal;

import java.lang.ref.WeakReference;

/**
 * ViewReferenceHolder holds a weak reference and the bubble state used by its controller.
 */
public class ViewReferenceHolder {
    private WeakReference viewRef;
    private FloatingBubble bubble;

    public static WeakReference getViewRef(ViewReferenceHolder holder) {
        return holder.viewRef;
    }

    public static FloatingBubble getBubble(ViewReferenceHolder holder) {
        return holder.bubble;
    }

    /**
     * Returns the bubble it was given, so the assignment can be used as an expression.
     */
    public static FloatingBubble setBubble(ViewReferenceHolder holder, FloatingBubble bubble) {
        holder.bubble = bubble;
        return bubble;
    }

    public void setViewRef(WeakReference ref) {
        viewRef = ref;
    }

    public ViewStateController createController() {
        // Each call builds a new BubbleControllerProxy around this same holder.
        return new BubbleControllerProxy(this);
    }
}

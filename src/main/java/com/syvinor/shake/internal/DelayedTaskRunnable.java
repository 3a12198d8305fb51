/*
 * Calls onReady on the layout listener of the given ViewTreeObserverUtils when run; the listener
 * is looked up at run time, not when the runnable is built.
 */
package com.syvinor.shake.internal;

public final class DelayedTaskRunnable implements Runnable {
    public final ViewTreeObserverUtils viewTreeObserverUtils;

    public DelayedTaskRunnable(ViewTreeObserverUtils viewTreeObserverUtils) {
        this.viewTreeObserverUtils = viewTreeObserverUtils;
    }

    @Override
    public final void run() {
        ViewTreeObserverUtils.ViewTreeListener layoutListener = ViewTreeObserverUtils.getOnLayoutListener(viewTreeObserverUtils);
        layoutListener.onReady();
    }
}

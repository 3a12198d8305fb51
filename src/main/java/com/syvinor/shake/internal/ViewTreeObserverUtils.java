package com.syvinor.shake.internal;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells a listener once that a view is laid out. A view that is already laid out (for example on
 * a return to a stopped activity, which may bring no new layout pass) is reported as well.
 */
public final class ViewTreeObserverUtils implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface ViewTreeListener {
        void onReady();

        default void onReset() {
        }
    }

    private final View view;
    private final ViewTreeListener listener;

    private ViewTreeObserverUtils(View view, ViewTreeListener listener) {
        this.view = view;
        this.listener = listener;
    }

    public static ViewTreeListener getOnLayoutListener(ViewTreeObserverUtils viewTreeObserverUtils) {
        return viewTreeObserverUtils.listener;
    }

    public static void observe(View view, ViewTreeListener listener) {
        ViewTreeObserverUtils observer = new ViewTreeObserverUtils(view, listener);
        if (view.isLaidOut()) {
            view.post(new DelayedTaskRunnable(observer));
        } else {
            view.getViewTreeObserver().addOnGlobalLayoutListener(observer);
        }
    }

    @Override
    public void onGlobalLayout() {
        // Removed at once, so only the first layout pass reports.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        view.post(new DelayedTaskRunnable(this));
    }
}

/*
 * Takes each view's LayoutParams once, in the constructor, and exposes them through static
 * accessors. A caller resizes a view by changing that held params object. A view with no params
 * yet at construction keeps a null reference, even if it gets params later, because the fields are
 * final.
 */
package com.syvinor.shake.internal;

import android.view.View;
import android.view.ViewGroup;

/**
 * Two views whose size is animated, each with the layout params it is resized through.
 */
public final class SizedView {
    private final View targetView;
    private final ViewGroup.LayoutParams layoutParams;
    private final View secondaryTargetView;
    private final ViewGroup.LayoutParams secondaryLayoutParams;

    public SizedView(View targetView, View secondaryTargetView) {
        this.targetView = targetView;
        this.layoutParams = targetView.getLayoutParams();
        this.secondaryTargetView = secondaryTargetView;
        this.secondaryLayoutParams = secondaryTargetView.getLayoutParams();
    }

    public static ViewGroup.LayoutParams getLayoutParams(SizedView sizedView) {
        return sizedView.layoutParams;
    }

    public static View getTargetView(SizedView sizedView) {
        return sizedView.targetView;
    }

    public static ViewGroup.LayoutParams getSecondaryLayoutParams(SizedView sizedView) {
        return sizedView.secondaryLayoutParams;
    }

    public static View getSecondaryTargetView(SizedView sizedView) {
        return sizedView.secondaryTargetView;
    }
}

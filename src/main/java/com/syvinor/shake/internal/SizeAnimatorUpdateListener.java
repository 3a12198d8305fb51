/*
 * Applies each animated value of an integer ValueAnimator as both the width and the height of a
 * view held by SizedView, keeping it square; updateId picks the view, with 0 and 1 resizing the
 * primary target and any other id the secondary one.
 */
package com.syvinor.shake.internal;

import android.animation.ValueAnimator;

public final class SizeAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int updateId;
    public final SizedView sizedView;

    public SizeAnimatorUpdateListener(SizedView sizedView, int updateId) {
        this.updateId = updateId;
        this.sizedView = sizedView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {

        switch (this.updateId) {
            case 1: {
                // The animator must yield Integer values, as from ofInt, or this cast throws; a
                // value of 48 sets both sides to 48 pixels.
                int size = (Integer) valueAnimator.getAnimatedValue();
                SizedView sizedView = this.sizedView;
                SizedView.getLayoutParams(sizedView).width = size;
                SizedView.getLayoutParams(sizedView).height = size;
                // Setting the params again is what makes the view lay out at the new size, since
                // only the shared params object was edited.
                SizedView.getTargetView(sizedView).setLayoutParams(SizedView.getLayoutParams(sizedView));
                break;
            }

            case 0: {
                int size = (Integer) valueAnimator.getAnimatedValue();
                SizedView sizedView = this.sizedView;
                SizedView.getLayoutParams(sizedView).width = size;
                SizedView.getLayoutParams(sizedView).height = size;
                SizedView.getTargetView(sizedView).setLayoutParams(SizedView.getLayoutParams(sizedView));
                break;
            }

            default: {
                int size = (Integer) valueAnimator.getAnimatedValue();
                SizedView sizedView = this.sizedView;
                SizedView.getSecondaryLayoutParams(sizedView).width = size;
                SizedView.getSecondaryLayoutParams(sizedView).height = size;
                SizedView.getSecondaryTargetView(sizedView).setLayoutParams(SizedView.getSecondaryLayoutParams(sizedView));
                break;
            }
        }

    }
}

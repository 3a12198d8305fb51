/*
 * Routes each frame of a ValueAnimator to one of two static ScrollFadeListener callbacks, chosen
 * once by updateId, so one class serves both the fade-out and the fade-in animator.
 */
package com.syvinor.shake.internal;

import android.animation.ValueAnimator;

public final class AnimatorUpdateRouter implements ValueAnimator.AnimatorUpdateListener {
    public final int updateId;
    public final ScrollFadeListener listener;

    public AnimatorUpdateRouter(ScrollFadeListener listener, int updateId) {
        this.updateId = updateId;
        this.listener = listener;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ScrollFadeListener fadeListener;
        // Only 0 selects the fade-out update; every other id, such as 1 or -1, selects fade-in.
        switch(this.updateId) {
            case 0:
                fadeListener = this.listener;
                ScrollFadeListener.onFadeOutUpdate(fadeListener, valueAnimator);
                break;
            default:
                fadeListener = this.listener;
                ScrollFadeListener.onFadeInUpdate(fadeListener, valueAnimator);
                break;
        }

    }
}

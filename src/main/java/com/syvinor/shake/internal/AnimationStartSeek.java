/*
 * Seeks the host bubble's progress animator when a watched animation starts; the cancel, end and
 * repeat callbacks do nothing.
 */
package com.syvinor.shake.internal;

import android.animation.Animator;

public final class AnimationStartSeek implements Animator.AnimatorListener {
    public final FloatingBubble host;

    public AnimationStartSeek(FloatingBubble floatingBubble) {
        this.host = floatingBubble;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Play time is the static progress times 10, so progress 5 seeks to 50; every bubble
        // shares this static field.
        FloatingBubble.getProgressAnimator(this.host).setCurrentPlayTime(FloatingBubble.progress * 10);
    }
}

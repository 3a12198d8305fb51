/*
 * On click, resets the bubble's progress to 0 and then tells the callback to reset.
 */
package com.syvinor.shake.internal;

import android.view.View;

public final class ResetClickListener implements View.OnClickListener {
    public final FloatingBubble owner;

    public ResetClickListener(FloatingBubble floatingBubble) {
        this.owner = floatingBubble;
    }

    @Override
    public final void onClick(View view) {
        FloatingBubble bubble = this.owner;
        if (FloatingBubble.getCallback(bubble) != null) {
            // Runs only when a callback is set; the static value is shared, so AnimationStartSeek
            // then seeks to 0.
            FloatingBubble.progress = 0;
            FloatingBubble.getProgressBar(bubble).setProgress(0);
            FloatingBubble.getCallback(bubble).onReset();
        }
    }
}

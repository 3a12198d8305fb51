/*
 * Forwards a click on the bubble to the bubble's callback as onBubbleClick, and does nothing while
 * no callback is set.
 */
package com.syvinor.shake.internal;

import android.view.View;

public final class OverlayClickListener implements View.OnClickListener {
    public final FloatingBubble owner;

    public OverlayClickListener(FloatingBubble floatingBubble) {
        this.owner = floatingBubble;
    }

    @Override
    public final void onClick(View view) {
        FloatingBubble bubble = this.owner;
        if (FloatingBubble.getCallback(bubble) != null) {
            FloatingBubble.getCallback(bubble).onBubbleClick();
        }
    }
}

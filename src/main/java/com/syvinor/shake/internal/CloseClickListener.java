/*
 * Click listener that forwards each click to the owning FloatingBubble's callback as onClose, and
 * ignores the click when the bubble has no callback.
 */
package com.syvinor.shake.internal;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener
{
    public final FloatingBubble owner;
    
    public CloseClickListener(final FloatingBubble owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final View view) {
        final FloatingBubble owner = this.owner;
        if (FloatingBubble.getCallback(owner) != null) {
            FloatingBubble.getCallback(owner).onClose();
        }
    }
}

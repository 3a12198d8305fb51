package com.syvinor.shake.internal;

import android.view.View;

/**
 * Forwards a close tap to the host callback. Nothing happens when no callback is set.
 */
public final class CloseClickListener implements View.OnClickListener
{
    public final DragHost owner;
    
    public CloseClickListener(final DragHost owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final View view) {
        final DragHost owner = this.owner;
        if (DragHost.getCallback(owner) != null) {
            DragHost.getCallback(owner).onClose();
        }
    }
}

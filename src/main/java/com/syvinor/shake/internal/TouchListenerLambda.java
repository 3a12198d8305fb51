package com.syvinor.shake.internal;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener whose kind picks the action: 1 the mark-up screen's ink view (owner is the
 * TicketMarkFragment).
 */
public final class TouchListenerLambda implements View.OnTouchListener {
    public final int kind;
    public final Object owner;

    public TouchListenerLambda(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 1:
                return TicketMarkFragment.onInkViewTouch((TicketMarkFragment) this.owner, view, motionEvent);
            default:
                return false;
        }
    }
}

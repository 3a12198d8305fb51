package com.syvinor.shake.internal;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the host once a press lasts over 200 ms, and on release reports the host position clamped
 * to 0..1. lastDownTime is -1 while no press is active.
 */
public final class DragTouchListener implements View.OnTouchListener
{
    public final FloatingBubble host;
    public long lastDownTime;
    
    public DragTouchListener(final FloatingBubble host) {
        this.host = host;
        this.lastDownTime = -1L;
    }
    
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        final int action = motionEvent.getAction();
        final FloatingBubble host = this.host;
        // ACTION_DOWN stores the press time and the offset between the host position and the
        // finger.
        if (action == 0) {
            view.setPressed(true);
            this.lastDownTime = System.currentTimeMillis();
            FloatingBubble.setOffsetX(host, FloatingBubble.getPosition(host).x - motionEvent.getRawX());
            FloatingBubble.setOffsetY(host, FloatingBubble.getPosition(host).y - motionEvent.getRawY() * -1);
            return true;
        }
        if (action != 1) {
            if (action != 2) {
                return false;
            }
            final long lastDownTime = this.lastDownTime;
            // ACTION_MOVE shifts the host only after 200 ms, so a short tap never moves it.
            if (lastDownTime != -1L && System.currentTimeMillis() - lastDownTime > 200L) {
                FloatingBubble.moveTo(host, (int)(motionEvent.getRawX() + FloatingBubble.getOffsetX(host)), (int)(motionEvent.getRawY() * -1 + FloatingBubble.getOffsetY(host)));
                FloatingBubble.setDragging(host, true);
            }
            return true;
        }
        else {
            final long lastDownTime2 = this.lastDownTime;
            // ACTION_UP within 200 ms returns false and skips the drag-end work below.
            if (lastDownTime2 != -1L && System.currentTimeMillis() - lastDownTime2 < 200L) {
                return false;
            }
            if (FloatingBubble.getCallback(host) != null) {
                // Position over size gives a ratio that is clamped to 0..1. For example, x 1200 on
                // width 1000 gives 1.2, which is reported as 1.0.
                final float n = FloatingBubble.getPosition(host).x / (float)FloatingBubble.getWidth(host);
                final float n2 = (float)FloatingBubble.getPosition(host).y / FloatingBubble.getHeight(host);
                float n3;
                if (n > 1.0f) {
                    n3 = 1.0f;
                }
                else {
                    n3 = n;
                }
                float n4 = n3;
                if (n3 < 0.0f) {
                    n4 = 0.0f;
                }
                float n5;
                if (n2 > 1.0f) {
                    n5 = 1.0f;
                }
                else {
                    n5 = n2;
                }
                float n6 = n5;
                if (n5 < 0.0f) {
                    n6 = 0.0f;
                }
                FloatingBubble.getCallback(host).onPositionChanged(n4, n6);
            }
            FloatingBubble.setDragging(host, false);
            view.setPressed(false);
            this.lastDownTime = -1L;
            return true;
        }
    }
}

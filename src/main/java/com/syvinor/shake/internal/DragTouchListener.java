/*
 * Touch listener that drags a FloatingBubble and reports where it was dropped. A press stores the
 * offset between finger and bubble, moves made more than 200 ms after the press reposition the
 * bubble, and the release reports the position as fractions of the bubble's width and height, each
 * clamped to 0 through 1. Releases under 200 ms return false, unconsumed.
 */
package com.syvinor.shake.internal;

import android.view.MotionEvent;
import android.view.View;

public final class DragTouchListener implements View.OnTouchListener
{
    public final FloatingBubble host;
    /**
     * -1 means no press is tracked; otherwise it holds the ms timestamp of the last ACTION_DOWN.
     */
    public long lastDownTime;
    
    public DragTouchListener(final FloatingBubble host) {
        this.host = host;
        this.lastDownTime = -1L;
    }
    
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        final int action = motionEvent.getAction();
        final FloatingBubble host = this.host;
        if (action == MotionEvent.ACTION_DOWN) {
            view.setPressed(true);
            this.lastDownTime = System.currentTimeMillis();
            FloatingBubble.setOffsetX(host, FloatingBubble.getPosition(host).x - motionEvent.getRawX());
            // Raw Y is negated, so the offset is y plus rawY: with y 100 and rawY 500 the offset
            // is 600.
            FloatingBubble.setOffsetY(host, FloatingBubble.getPosition(host).y - motionEvent.getRawY() * -1);
            return true;
        }
        if (action != MotionEvent.ACTION_UP) {
            if (action != MotionEvent.ACTION_MOVE) {
                // Actions other than down, move and up, such as cancel, return false and change no
                // state.
                return false;
            }
            final long lastDownTime = this.lastDownTime;
            if (lastDownTime != -1L && System.currentTimeMillis() - lastDownTime > 200L) {
                // Continuing the example, a move to rawY 450 gives -450 + 600 = 150, so lifting
                // the finger 50 px raises y by 50.
                FloatingBubble.moveTo(host, (int)(motionEvent.getRawX() + FloatingBubble.getOffsetX(host)), (int)(motionEvent.getRawY() * -1 + FloatingBubble.getOffsetY(host)));
                FloatingBubble.setDragging(host, true);
            }
            return true;
        }
        else {
            final long lastDownTime = this.lastDownTime;
            // A release at exactly 200 ms takes the drop path, though moves need more than 200 ms;
            // the early return keeps pressed state and lastDownTime as they were.
            if (lastDownTime != -1L && System.currentTimeMillis() - lastDownTime < 200L) {
                return false;
            }
            if (FloatingBubble.getCallback(host) != null) {
                // E.g. x 540 with width 1080 gives 0.5, while x -20 gives a negative ratio that is
                // clamped to 0.
                final float xRatio = FloatingBubble.getPosition(host).x / (float)FloatingBubble.getWidth(host);
                final float yRatio = (float)FloatingBubble.getPosition(host).y / FloatingBubble.getHeight(host);
                float xAtMostOne;
                if (xRatio > 1.0f) {
                    xAtMostOne = 1.0f;
                }
                else {
                    xAtMostOne = xRatio;
                }
                float xClamped = xAtMostOne;
                if (xAtMostOne < 0.0f) {
                    xClamped = 0.0f;
                }
                float yAtMostOne;
                if (yRatio > 1.0f) {
                    yAtMostOne = 1.0f;
                }
                else {
                    yAtMostOne = yRatio;
                }
                float yClamped = yAtMostOne;
                if (yAtMostOne < 0.0f) {
                    yClamped = 0.0f;
                }
                FloatingBubble.getCallback(host).onPositionChanged(xClamped, yClamped);
            }
            FloatingBubble.setDragging(host, false);
            view.setPressed(false);
            this.lastDownTime = -1L;
            return true;
        }
    }
}

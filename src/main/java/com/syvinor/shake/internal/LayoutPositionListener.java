/*
 * Runs once after the bubble's view is laid out. It records the view's measured width and height
 * on the bubble. When both offsets are -1, it moves the bubble to its default position. It then
 * unregisters itself.
 */
package com.syvinor.shake.internal;

import android.view.ViewTreeObserver;

public final class LayoutPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FloatingBubble owner;
    public final float offsetX;
    public final float offsetY;

    public LayoutPositionListener(FloatingBubble floatingBubble, float offsetX, float offsetY) {
        this.owner = floatingBubble;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final void onGlobalLayout() {
        FloatingBubble bubble = this.owner;
        FloatingBubble.setBubbleHeight(bubble, FloatingBubble.getBubbleView(bubble).getHeight());
        FloatingBubble.setBubbleWidth(bubble, FloatingBubble.getBubbleView(bubble).getWidth());
        // Both coordinates unset: move the bubble to its default position.
        if (this.offsetX == -1.0f && this.offsetY == -1.0f) {
            FloatingBubble.setPosition(bubble, null);
            FloatingBubble.setPosition(bubble, FloatingBubble.getDefaultPosition(bubble));
            // Pushes the changed layout params to the window manager; without this call the window
            // keeps its old place.
            FloatingBubble.getWindowManager(bubble).updateViewLayout(FloatingBubble.getBubbleView(bubble), FloatingBubble.getLayoutParams(bubble));
        }
        // Because the listener removes itself, later layout passes leave the position alone.
        FloatingBubble.getBubbleView(bubble).getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}

package com.syvinor.shake.internal;

/**
 * Controls the position, style and state flags of a view.
 */
public interface ViewStateController {
    void setPosition(float x, float y);

    void setStyle(FloatingBubble.Style style);

    void setFlags(boolean isMessage, boolean hasMessages, boolean hasNotification);

    /**
     * Takes its flags in the same positional order as setFlags, though the first is named
     * differently.
     */
    boolean hasFlags(boolean isNotificationMode, boolean hasMessages, boolean hasNotification);

    void reset();

    boolean isActive();
}

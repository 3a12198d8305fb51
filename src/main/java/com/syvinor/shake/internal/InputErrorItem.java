package com.syvinor.shake.internal;

import kotlin.jvm.internal.DefaultConstructorMarker;

// List item holding an error message resource and a visible flag
public final class InputErrorItem extends ListItem {
    private Integer messageRes;
    private boolean visible;

    public InputErrorItem(Integer messageRes, boolean visible, int id, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask gives a null message, bit 2 hides it, bit 4 forces id to -1; marker is
        // ignored.
        this((mask & 1) != 0 ? null : messageRes, (mask & 2) != 0 ? false : visible, (mask & 4) != 0 ? -1 : id);
    }

    public InputErrorItem(Integer messageRes, boolean visible, int id) {
        // This item always has an empty tag.
        super(id, 5, "");
        this.messageRes = messageRes;
        this.visible = visible;
    }

    public final Integer getMessageRes() {
        return messageRes;
    }

    public final boolean isVisible() {
        return visible;
    }
}

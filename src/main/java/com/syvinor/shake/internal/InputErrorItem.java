package com.syvinor.shake.internal;

import kotlin.jvm.internal.DefaultConstructorMarker;

// List item holding a count and an enabled flag
public final class InputErrorItem extends ListItem {
    private Integer count;
    private boolean enabled;

    public InputErrorItem(Integer count, boolean enabled, int key, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask gives a null count, bit 2 disables, bit 4 forces key to -1; marker is
        // ignored.
        this((mask & 1) != 0 ? null : count, (mask & 2) != 0 ? false : enabled, (mask & 4) != 0 ? -1 : key);
    }

    public InputErrorItem(Integer count, boolean enabled, int key) {
        // This item always has an empty tag.
        super(key, 5, "");
        this.count = count;
        this.enabled = enabled;
    }

    public final Integer getCount() {
        return count;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}

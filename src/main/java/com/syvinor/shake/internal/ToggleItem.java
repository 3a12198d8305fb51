package com.syvinor.shake.internal;

/**
 * Attachment-row entry that holds an on/off value.
 */
public final class ToggleItem extends IndexedId {
    private final boolean value;

    public ToggleItem(String id, int index, boolean value) {
        super(id, index);
        this.value = value;
    }

    public final boolean getValue() {
        return this.value;
    }
}

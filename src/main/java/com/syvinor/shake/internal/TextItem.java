/*
 * Adds text, fixed at construction, to the id and index passed to IndexedId.
 */
package com.syvinor.shake.internal;

/**
 * Attachment-row entry that holds a text.
 */
public final class TextItem extends IndexedId {
    private final String text;

    public TextItem(String id, int index, String text) {
        super(id, index);
        this.text = text;
    }

    public final String getText() {
        return this.text;
    }
}

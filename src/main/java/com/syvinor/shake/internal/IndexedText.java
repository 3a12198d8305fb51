/*
 * Serializable holder that pairs a text with an integer index; both are set once in the
 * constructor and only read afterwards.
 */
package com.syvinor.shake.internal;

import java.io.Serializable;

public final class IndexedText implements Serializable {
    private final String text;
    private final int index;

    public IndexedText(int index, String text) {
        this.index = index;
        this.text = text;
    }



    public final String getText() { return text; }

    public final int getIndex() {
        return index;
    }
}

package com.syvinor.shake.internal;

import kotlin.jvm.functions.Function0;

/**
 * Activity history row of one screen event: its text and what a tap on it does.
 */
public final class TextRowItem extends ListItem {
    private final String text;
    private final Function0 onPressed;

    public TextRowItem(String text, Function0 onPressed, int id, String tag) {
        super(id, 23, tag);
        this.text = text;
        this.onPressed = onPressed;
    }

    public final String getText() {
        return this.text;
    }

    public final Function0 getOnPressed() {
        return this.onPressed;
    }
}

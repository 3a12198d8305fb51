package com.syvinor.shake.internal;

/**
 * Activity history row of one screen event: its text and what a tap on it does.
 */
public final class TextRowItem extends ListItem {
    private final String text;
    private final W3.a_2 onPressed;

    public TextRowItem(String text, W3.a_2 onPressed, int id, String tag) {
        super(id, 23, tag);
        this.text = text;
        this.onPressed = onPressed;
    }

    public final String getText() {
        return this.text;
    }

    public final W3.a_2 getOnPressed() {
        return this.onPressed;
    }
}

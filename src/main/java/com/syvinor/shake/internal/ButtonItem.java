package com.syvinor.shake.internal;

public final class ButtonItem extends ListItem {

    private String title;
    private final W3.a_2 onPressed;

    // Each set bit in mask replaces the matching argument with its default value
    public ButtonItem(String title, W3.a_2 onPressed, int id, String tag, int mask, X3.e_2 marker) {
        // Only bits 4 and 8 are read, so title and onPressed are always used as passed. Mask 12
        // gives id -1 and the default tag.
        this(title, onPressed, (mask & 4) != 0 ? -1 : id, (mask & 8) != 0 ? "" : tag);
    }

    public final W3.a_2 getOnPressed() {
        return this.onPressed;
    }

    public final String getTitle() {
        return this.title;
    }

    public ButtonItem(String title, W3.a_2 onPressed, int id, String tag) {
        super(id, 20, tag);
        X3.h_2.f("title", title);
        X3.h_2.f("onPressed", onPressed);
        X3.h_2.f("tag", tag);
        this.title = title;
        this.onPressed = onPressed;
    }
}

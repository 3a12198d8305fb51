package com.syvinor.shake.internal;

public final class MessageActionItem extends ListItem {
    private String message;
    private final int iconRes;
    private final W3.a_2 onPressed;

    public final int getIconRes() {
        return this.iconRes;
    }

    public final String getMessage() {
        return this.message;
    }

    public final W3.a_2 getOnPressed() {
        return this.onPressed;
    }

    public MessageActionItem(String message, int iconRes, W3.a_2 onPressed, int id, String tag) {
        super(id, 17, tag);
        X3.h_2.f("message", message);
        X3.h_2.f("onPressed", onPressed);
        X3.h_2.f("tag", tag);
        this.message = message;
        this.iconRes = iconRes;
        this.onPressed = onPressed;
    }

    public MessageActionItem(String message, int iconRes, W3.a_2 onPressed, int id, String tag, int mask, X3.e_2 marker) {
        // Bit 8 of mask replaces id with -1 and bit 16 replaces tag with ""; marker is not used.
        this(message, iconRes, onPressed, (mask & 8) != 0 ? -1 : id, (mask & 16) != 0 ? "" : tag);
    }
}

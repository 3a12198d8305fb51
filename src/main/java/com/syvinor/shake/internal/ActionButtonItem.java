package com.syvinor.shake.internal;

public final class ActionButtonItem extends ListItem {
    private final int labelRes;
    private final int iconRes;
    private final W3.a_2 onPressed;

    public final int getIconRes() {
        return this.iconRes;
    }

    public final W3.a_2 getOnPressed() {
        return this.onPressed;
    }

    public final int getLabelRes() {
        return this.labelRes;
    }

    public ActionButtonItem(int labelRes, int iconRes, W3.a_2 onPressed, int id, String tag) {
        super(id, 3, tag);
        X3.h_2.f("onPressed", onPressed);
        X3.h_2.f("tag", tag);
        this.labelRes = labelRes;
        this.iconRes = iconRes;
        this.onPressed = onPressed;
    }

    public ActionButtonItem(int labelRes, int iconRes, W3.a_2 onPressed, int id, String tag, int mask, X3.e_2 marker) {
        // Bit 8 of mask replaces id with -1 and bit 16 replaces tag with ""; marker is not used.
        this(labelRes, iconRes, onPressed, (mask & 8) != 0 ? -1 : id, (mask & 16) != 0 ? "" : tag);

    }
}

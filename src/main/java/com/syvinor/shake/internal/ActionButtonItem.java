/*
 * A list row for an action button. It holds a label resource, an icon resource and a press
 * callback, and registers with ListItem under the fixed type value 3 along with the caller's id
 * and tag.
 */
package com.syvinor.shake.internal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ActionButtonItem extends ListItem {
    private final int labelRes;
    private final int iconRes;
    private final Function0 onPressed;

    public final int getIconRes() {
        return this.iconRes;
    }

    public final Function0 getOnPressed() {
        return this.onPressed;
    }

    public final int getLabelRes() {
        return this.labelRes;
    }

    public ActionButtonItem(int labelRes, int iconRes, Function0 onPressed, int id, String tag) {
        super(id, 3, tag);
        Intrinsics.checkNotNullParameter(onPressed, "onPressed");
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.labelRes = labelRes;
        this.iconRes = iconRes;
        this.onPressed = onPressed;
    }

    /**
     * Bit 8 of mask replaces id with -1 and bit 16 replaces tag with an empty string. For example,
     * mask 24 yields id -1 and an empty tag, while mask 0 keeps both as given.
     */
    public ActionButtonItem(int labelRes, int iconRes, Function0 onPressed, int id, String tag, int mask, DefaultConstructorMarker marker) {
        this(labelRes, iconRes, onPressed, (mask & 8) != 0 ? -1 : id, (mask & 16) != 0 ? "" : tag);

    }
}

/*
 * Data for a titled button row in a list, stored as ListItem view type 20, with a click callback
 * read through getOnPressed.
 */
package com.syvinor.shake.internal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonItem extends ListItem {

    private String title;
    private final Function0 onPressed;

    // Each set bit in mask replaces the matching argument with its default value
    public ButtonItem(String title, Function0 onPressed, int id, String tag, int mask, DefaultConstructorMarker marker) {
        // Only bits 4 and 8 are read. Example: mask 12 gives id -1 and tag "", while mask 0 keeps
        // both as passed.
        this(title, onPressed, (mask & 4) != 0 ? -1 : id, (mask & 8) != 0 ? "" : tag);
    }

    public final Function0 getOnPressed() {
        return this.onPressed;
    }

    public final String getTitle() {
        return this.title;
    }

    public ButtonItem(String title, Function0 onPressed, int id, String tag) {
        // title, onPressed and tag must be non-null, and these checks run after the super call.
        super(id, 20, tag);
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(onPressed, "onPressed");
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.title = title;
        this.onPressed = onPressed;
    }
}

/*
 * A list row that shows a message with an icon and a press callback. It registers with ListItem
 * under type value 17 with the caller's id and tag. The message is checked non-null at
 * construction but is not final.
 */
package com.syvinor.shake.internal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MessageActionItem extends ListItem {
    private String message;
    private final int iconRes;
    private final Function0 onPressed;

    public final int getIconRes() {
        return this.iconRes;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Function0 getOnPressed() {
        return this.onPressed;
    }

    public MessageActionItem(String message, int iconRes, Function0 onPressed, int id, String tag) {
        super(id, 17, tag);
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(onPressed, "onPressed");
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.message = message;
        this.iconRes = iconRes;
        this.onPressed = onPressed;
    }

    /**
     * Bit 8 of mask swaps id for -1 and bit 16 swaps tag for an empty string. For example, mask 8
     * changes only the id and keeps the given tag.
     */
    public MessageActionItem(String message, int iconRes, Function0 onPressed, int id, String tag, int mask, DefaultConstructorMarker marker) {
        this(message, iconRes, onPressed, (mask & 8) != 0 ? -1 : id, (mask & 16) != 0 ? "" : tag);
    }
}

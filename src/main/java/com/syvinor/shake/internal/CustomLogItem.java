package com.syvinor.shake.internal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * List entry for one custom log line. Message, level and press handler are fixed once the item is
 * built.
 */
public final class CustomLogItem extends ListItem {
    private final String logLevel;
    private final Function0 onPressed;
    private final String message;

    // Default-argument constructor: bits in the mask select the default id and tag
    public CustomLogItem(String message, String logLevel, Function0 onPressed, int id, String tag, int mask, DefaultConstructorMarker marker) {
        // Mask bit 8 replaces id with -1 and bit 0x10 replaces tag with "". For example, mask 0x18
        // gives id -1 and an empty tag, whatever was passed.
        this(message, logLevel, onPressed, (mask & 8) != 0 ? -1 : id, (mask & 0x10) != 0 ? "" : tag);
    }

    public final String getLogLevel() {
        return this.logLevel;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Function0 getOnPressed() {
        return this.onPressed;
    }

    public CustomLogItem(String message, String logLevel, Function0 onPressed, int id, String tag) {
        // Fields are assigned only after the ListItem part is set up with the given id and tag.
        super(id, 21, tag);
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(logLevel, "logLevel");
        Intrinsics.checkNotNullParameter(onPressed, "onPressed");
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.message = message;
        this.logLevel = logLevel;
        this.onPressed = onPressed;
    }
}

package com.syvinor.shake.internal;

/**
 * List entry for one custom log line. Message, level and press handler are fixed once the item is
 * built.
 */
public final class CustomLogItem extends ListItem {
    private final String logLevel;
    private final W3.a_2 onPressed;
    private final String message;

    // Default-argument constructor: bits in the mask select the default id and tag
    public CustomLogItem(String message, String logLevel, W3.a_2 onPressed, int n, String tag, int mask, X3.e_2 marker) {
        // Mask bit 8 replaces n with -1 and bit 0x10 replaces tag with "". For example, mask 0x18
        // gives id -1 and an empty tag, whatever was passed.
        this(message, logLevel, onPressed, (mask & 8) != 0 ? -1 : n, (mask & 0x10) != 0 ? "" : tag);
    }

    public final String getLogLevel() {
        return this.logLevel;
    }

    public final String getMessage() {
        return this.message;
    }

    public final W3.a_2 getOnPressed() {
        return this.onPressed;
    }

    public CustomLogItem(String message, String logLevel, W3.a_2 onPressed, int n, String tag) {
        // Fields are assigned only after the ListItem part is set up with the given id and tag.
        super(n, 21, tag);
        X3.h_2.f("message", message);
        X3.h_2.f("logLevel", logLevel);
        X3.h_2.f("onPressed", onPressed);
        X3.h_2.f("tag", tag);
        this.message = message;
        this.logLevel = logLevel;
        this.onPressed = onPressed;
    }
}

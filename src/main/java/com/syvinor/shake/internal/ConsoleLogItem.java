package com.syvinor.shake.internal;

/**
 * Activity history row of one console (logcat) line.
 */
public final class ConsoleLogItem extends ListItem {
    private final String message;

    public ConsoleLogItem(String message, int id, String tag) {
        super(id, 22, tag);
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }
}

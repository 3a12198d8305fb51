/*
 * Holds one log line's text and time for a list, with expanded and highlighted flags that stay
 * changeable after creation; the id and tag go to ListItem together with the fixed value 13.
 */
package com.syvinor.shake.internal;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LogEntryItem extends ListItem {

    private final String text;
    private final String time;

    private boolean expanded;
    private boolean highlighted;

    /**
     * Each set mask bit replaces an argument with its default: 1 text "", 2 time "", 4 and 8 the
     * flags false, 16 id -1, 32 tag "". Mask 5 gives an empty text and a collapsed entry whatever
     * was passed; the marker is not used.
     */
    public LogEntryItem(String text, String time, boolean expanded, boolean highlighted, int id, String tag, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : text, (mask & 2) != 0 ? "" : time, (mask & 4) != 0 ? false : expanded, (mask & 8) != 0 ? false : highlighted, (mask & 16) != 0 ? -1 : id, (mask & 32) != 0 ? "" : tag);
    }

    public LogEntryItem(String text, String time, boolean expanded, boolean highlighted, int id, String tag) {
        super(id, 13, tag);
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.text = text;
        this.time = time;
        this.expanded = expanded;
        this.highlighted = highlighted;
    }

    public final boolean isExpanded() {
        return this.expanded;
    }

    public final boolean isHighlighted() {
        return this.highlighted;
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public final void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public final String getText() {
        return this.text;
    }

    public final String getTime() {
        return this.time;
    }
}

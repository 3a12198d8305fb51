/*
 * A list row for one ticket that holds a title, a time-frame label and an optional screenshot
 * string, and passes its id and tag to ListItem. The second constructor fills defaults chosen by a
 * bit mask.
 */
package com.syvinor.shake.internal;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TicketListItem extends ListItem {
    private String screenshot;
    private String timeFrame;
    private String title;

    public final String getScreenshot() {
        return screenshot;
    }

    public final String getTimeFrame() {
        return timeFrame;
    }

    public final String getTitle() {
        return title;
    }

    // Default-argument constructor: mask bit 8 derives the id from title and time, bit 16 falls back to an empty tag
    public TicketListItem(String title, String timeFrame, String screenshot, int id, String tag, int mask, DefaultConstructorMarker marker) {
        // With mask 24, as TicketListItemMapper passes, bits 8 and 16 are both set. Title "Crash"
        // and time "2h" then give id "Crash2h".hashCode() + 1 and tag "", and the id and tag
        // arguments are ignored. Equal title and time always give equal ids.
        this(title, timeFrame, screenshot, (mask & 8) != 0 ? (title + timeFrame).hashCode() + 1 : id, (mask & 16) != 0 ? "" : tag);
    }

    public TicketListItem(String title, String timeFrame, String screenshot, int id, String tag) {
        super(id, 10, tag);
        // screenshot is the only parameter that may be null; a null title, time or tag throws
        // NullPointerException.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(timeFrame, "time");
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.title = title;
        this.timeFrame = timeFrame;
        this.screenshot = screenshot;
    }
}

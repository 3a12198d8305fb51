/*
 * Holds the data for one ticket row: id, title, subtitle, time, an optional tag value, an enabled
 * flag and a press callback. These are passed to the list item base together with an id and a tag.
 * Every string except tagValue is checked non-null, as is the callback.
 */
package com.syvinor.shake.internal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TicketItem extends ListItem {
    private String ticketId;
    private boolean enabled;
    private String subtitle;
    private Function1 onPressed;
    private String time;
    private String title;
    private String tagValue;

    // Default-argument constructor: bits in the mask select the default enabled flag, id and tag
    public TicketItem(String ticketId, String title, String subtitle, String time, String tagValue, boolean enabled, Function1 onPressed, int id, String tag, int mask, DefaultConstructorMarker marker) {
        // Without an explicit id, the id is the hash of the title followed by the time. For
        // example, title "A" and time "B" give "AB".hashCode() = 65 * 31 + 66 = 2081, so tickets
        // with equal title and time get equal ids. Mask 0x1A0 applies all three defaults.
        this(ticketId, title, subtitle, time, tagValue, (mask & 0x20) != 0 ? true : enabled, onPressed, (mask & 0x80) != 0 ? (title + time).hashCode() : id, (mask & 0x100) != 0 ? "" : tag);
    }

    public final String getTagValue() {
        return this.tagValue;
    }

    public final Function1 getOnPressed() {
        return this.onPressed;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTicketId() {
        return this.ticketId;
    }

    public final String getTime() {
        return this.time;
    }

    public final String getTitle() {
        return this.title;
    }

    public TicketItem(String ticketId, String title, String subtitle, String time, String tagValue, boolean enabled, Function1 onPressed, int id, String tag) {
        super(id, 8, tag);
        Intrinsics.checkNotNullParameter(ticketId, "ticketId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(onPressed, "onPressed");
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.ticketId = ticketId;
        this.title = title;
        this.subtitle = subtitle;
        this.time = time;
        this.tagValue = tagValue;
        this.enabled = enabled;
        this.onPressed = onPressed;
    }
}

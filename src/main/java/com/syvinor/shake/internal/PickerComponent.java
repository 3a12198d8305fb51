package com.syvinor.shake.internal;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A section in a list that carries its own items, id and an optional callback. The callback can be
 * replaced later through setCallback.
 */
public final class PickerComponent extends ListItem {

    private String title;
    private String subtitle;
    private Integer iconRes;
    private final List items;
    private int itemId;
    private Function0 callback;

    // Fills in the defaults for every argument whose bit is set in the mask
    public PickerComponent(String title, String subtitle, Integer iconRes, List items, int id,
            Function0 callback, int viewType, String tag, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4, 0x20, 0x40 and 0x80 default title, subtitle, iconRes and callback to null,
        // viewType to -1, and tag to "". items and id are always passed through. Mask 0xC1 nulls
        // the title and sets viewType -1 and tag "". The marker is not read.
        this((mask & 1) != 0 ? null : title, (mask & 2) != 0 ? null : subtitle, (mask & 4) != 0 ? null : iconRes,
                items, id, (mask & 0x20) != 0 ? null : callback, (mask & 0x40) != 0 ? -1 : viewType,
                (mask & 0x80) != 0 ? "" : tag);
    }

    public final void setCallback(Function0 update) {
        callback = update;
    }

    public final List getItems() {
        return items;
    }

    public final String getTitle() {
        return title;
    }

    public final Function0 getCallback() {
        return callback;
    }

    public final int getItemId() {
        return itemId;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final Integer getIconRes() {
        return iconRes;
    }

    public PickerComponent(String title, String subtitle, Integer iconRes, List items, int id,
            Function0 callback, int viewType, String tag) {
        super(viewType, 2, tag);
        this.title = title;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
        this.items = items;
        itemId = id;
        this.callback = callback;
    }
}

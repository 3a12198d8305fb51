package com.syvinor.shake.internal;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

// List item that holds a list of items
public final class ListPanelItem extends ListItem {
    private final List items;

    public ListPanelItem(List items, int id, String tag, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask forces id to -1 and bit 4 forces tag to ""; marker is ignored.
        this(items, (mask & 2) != 0 ? -1 : id, (mask & 4) != 0 ? "" : tag);
    }

    public ListPanelItem(List items, int id, String tag) {
        super(id, 9, tag);
        this.items = items;
    }


    public final List getItems() { return items; }
}

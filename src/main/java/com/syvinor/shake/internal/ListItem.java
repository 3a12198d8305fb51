package com.syvinor.shake.internal;

/**
 * Base of every list row. The id identifies a row across list updates (ItemDiffCallback) and the
 * view type picks its holder (BaseListAdapter).
 */
public abstract class ListItem {
    private final int id;
    private final int viewType;
    private final String tag;

    public ListItem(int id, int viewType, String tag) {
        this.id = id;
        this.viewType = viewType;
        this.tag = tag;
    }

    public final int getId() {
        return this.id;
    }

    public final int getViewType() {
        return this.viewType;
    }

    public final String getTag() {
        return this.tag;
    }
}

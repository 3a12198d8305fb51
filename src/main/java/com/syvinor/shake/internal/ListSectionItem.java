package com.syvinor.shake.internal;

import java.util.List;

/**
 * A list section. Items is the only field that can be replaced later. The five callbacks are fixed
 * at construction and may be null.
 */
public final class ListSectionItem extends ListItem {

    private List items;
    private final W3.a_2 onClick;
    private final W3.l_2 onRefresh;
    private final W3.l_2 onScroll;
    private final W3.l_2 onLongClick;
    private final W3.l_2 onSwipe;

    public ListSectionItem(List items,
                           W3.a_2 onClick,
                           W3.l_2 onRefresh,
                           W3.l_2 onScroll,
                           W3.l_2 onLongClick,
                           W3.l_2 onSwipe,
                           int id,
                           String tag) {
        super(id, 4, tag);
        X3.h_2.f("items", items);
        X3.h_2.f("tag", tag);
        this.items = items;
        this.onClick = onClick;
        this.onRefresh = onRefresh;
        this.onScroll = onScroll;
        this.onLongClick = onLongClick;
        this.onSwipe = onSwipe;
    }

    /**
     * Only the reference is stored, so later changes to the caller's list show up here.
     */
    public final void setItems(List items) {
        X3.h_2.f("<set-?>", items);
        this.items = items;
    }

    public final List getItems() {
        return this.items;
    }

    public final W3.a_2 getOnClick() {
        return this.onClick;
    }

    public final W3.l_2 getOnLongClick() {
        return this.onLongClick;
    }

    public final W3.l_2 getOnSwipe() {
        return this.onSwipe;
    }

    public final W3.l_2 getOnRefresh() {
        return this.onRefresh;
    }

    public final W3.l_2 getOnScroll() {
        return this.onScroll;
    }
}

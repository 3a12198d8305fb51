package com.syvinor.shake.internal;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * A list section. Items is the only field that can be replaced later. The five callbacks are fixed
 * at construction and may be null.
 */
public final class AttachmentsComponent extends ListItem {

    private List items;
    private final Function0 onClick;
    private final Function1 onRefresh;
    private final Function1 onScroll;
    private final Function1 onLongClick;
    private final Function1 onSwipe;

    public AttachmentsComponent(List items,
                           Function0 onClick,
                           Function1 onRefresh,
                           Function1 onScroll,
                           Function1 onLongClick,
                           Function1 onSwipe,
                           int id,
                           String tag) {
        super(id, 4, tag);
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(tag, "tag");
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
        Intrinsics.checkNotNullParameter(items, "<set-?>");
        this.items = items;
    }

    public final List getItems() {
        return this.items;
    }

    public final Function0 getOnClick() {
        return this.onClick;
    }

    public final Function1 getOnLongClick() {
        return this.onLongClick;
    }

    public final Function1 getOnSwipe() {
        return this.onSwipe;
    }

    public final Function1 getOnRefresh() {
        return this.onRefresh;
    }

    public final Function1 getOnScroll() {
        return this.onScroll;
    }
}

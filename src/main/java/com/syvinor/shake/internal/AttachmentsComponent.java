/*
 * Holds the data for one attachments row in a list: the current attachment items and five click
 * callbacks, stored as ListItem view type 4. Only the item list can be replaced after
 * construction, and the callbacks are read back through getters by whatever binds the row.
 */
package com.syvinor.shake.internal;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AttachmentsComponent extends ListItem {

    /**
     * The only mutable field. setItems rejects null just as the constructor does.
     */
    private List items;
    private final Function0 onAddClick;
    private final Function1 onRemoveClick;
    private final Function1 onVideoClick;
    private final Function1 onImageClick;
    private final Function1 onFileClick;

    /**
     * Only items and tag are null-checked, so any of the five callbacks may be null, and its
     * getter then returns null.
     */
    public AttachmentsComponent(List items,
                           Function0 onAddClick,
                           Function1 onRemoveClick,
                           Function1 onVideoClick,
                           Function1 onImageClick,
                           Function1 onFileClick,
                           int id,
                           String tag) {
        // Passes view type 4 to ListItem along with the caller's id and tag.
        super(id, 4, tag);
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.items = items;
        this.onAddClick = onAddClick;
        this.onRemoveClick = onRemoveClick;
        this.onVideoClick = onVideoClick;
        this.onImageClick = onImageClick;
        this.onFileClick = onFileClick;
    }

    public final void setItems(List items) {
        Intrinsics.checkNotNullParameter(items, "<set-?>");
        this.items = items;
    }

    public final List getItems() {
        return this.items;
    }

    public final Function0 getOnAddClick() {
        return this.onAddClick;
    }

    public final Function1 getOnImageClick() {
        return this.onImageClick;
    }

    public final Function1 getOnFileClick() {
        return this.onFileClick;
    }

    public final Function1 getOnRemoveClick() {
        return this.onRemoveClick;
    }

    public final Function1 getOnVideoClick() {
        return this.onVideoClick;
    }
}

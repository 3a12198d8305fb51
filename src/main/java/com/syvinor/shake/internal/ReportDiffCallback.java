/*
 * Tells DiffUtil how to compare IndexedId list items. Two items are the same entry when their ids
 * are equal, and their contents match when two items of the same kind have an equal attachment,
 * text or toggle value. When contents differ, the new item's value is returned as the change
 * payload.
 */
package com.syvinor.shake.internal;

import kotlin.jvm.internal.Intrinsics;

public final class ReportDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
    public boolean areItemsSame(IndexedId oldItem, IndexedId newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // areEqual treats two null ids as equal.
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }

    public boolean isSameItem(IndexedId oldItem, IndexedId newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        if (oldItem instanceof ImageAttachmentItem && newItem instanceof ImageAttachmentItem) {
            return Intrinsics.areEqual(((ImageAttachmentItem) oldItem).getAttachment(), ((ImageAttachmentItem) newItem).getAttachment());
        } else if ((oldItem instanceof TextItem) && (newItem instanceof TextItem)) {
            return Intrinsics.areEqual(((TextItem) oldItem).getText(), ((TextItem) newItem).getText());
        } else if ((oldItem instanceof ToggleItem) && (newItem instanceof ToggleItem)) {
            return Intrinsics.areEqual(((ToggleItem) oldItem).getValue(), ((ToggleItem) newItem).getValue());
        } else {
            // Pairs of other kinds, or of two different kinds, count as unchanged, so an item that
            // keeps its id but changes kind is not reported as changed.
            return true;
        }
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        // The casts throw ClassCastException for any item that is not an IndexedId.
        return isSameItem((IndexedId) oldItem, (IndexedId) newItem);
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return areItemsSame((IndexedId) oldItem, (IndexedId) newItem);
    }

    public Object getItemChangePayload(IndexedId oldItem, IndexedId newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        if (oldItem instanceof ImageAttachmentItem && newItem instanceof ImageAttachmentItem) {
            return ((ImageAttachmentItem) newItem).getAttachment();
        } else if ((oldItem instanceof TextItem) && (newItem instanceof TextItem)) {
            return ((TextItem) newItem).getText();
        } else if ((oldItem instanceof ToggleItem) && (newItem instanceof ToggleItem)) {
            return ((ToggleItem) newItem).getValue();
        } else {
            // A null payload makes DiffUtil rebind the whole item rather than apply a partial
            // update.
            return null;
        }
    }

    @Override
    public Object getChangePayload(Object oldItem, Object newItem) {
        return getItemChangePayload((IndexedId) oldItem, (IndexedId) newItem);
    }
}

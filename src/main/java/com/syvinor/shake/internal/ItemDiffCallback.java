/*
 * Tells ListAdapter how to diff ListItem rows. Rows are identified by id, and content equality
 * checks only the fields listed for each row type. Any type not listed, or any pair of different
 * types, counts as the same content. For attachments and chat messages it also passes the new data
 * as a payload, so the holder can update part of the row.
 */
package com.syvinor.shake.internal;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

public final class ItemDiffCallback extends DiffUtil.ItemCallback<ListItem> {
    @Override
    public boolean areContentsTheSame(ListItem oldItem, ListItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        if ((oldItem instanceof LocalizedText) && (newItem instanceof LocalizedText)) {
            return Intrinsics.areEqual(((LocalizedText) oldItem).getText(), ((LocalizedText) newItem).getText());
        }
        if ((oldItem instanceof AttachmentsComponent) && (newItem instanceof AttachmentsComponent)) {
            return Intrinsics.areEqual(((AttachmentsComponent) oldItem).getItems(), ((AttachmentsComponent) newItem).getItems());
        }
        if ((oldItem instanceof ListPanelItem) && (newItem instanceof ListPanelItem)) {
            return Intrinsics.areEqual(((ListPanelItem) oldItem).getItems(), ((ListPanelItem) newItem).getItems());
        }
        if ((oldItem instanceof PickerComponent) && (newItem instanceof PickerComponent)) {
            // Compared by selected index alone; other fields never mark the row changed.
            return ((PickerComponent) oldItem).getSelectedIndex() == ((PickerComponent) newItem).getSelectedIndex();
        }
        if ((oldItem instanceof InputErrorItem) && (newItem instanceof InputErrorItem)) {
            return ((InputErrorItem) oldItem).isVisible() == ((InputErrorItem) newItem).isVisible();
        }
        if ((oldItem instanceof LogEntryItem) && (newItem instanceof LogEntryItem)) {
            return ((LogEntryItem) oldItem).isExpanded() == ((LogEntryItem) newItem).isExpanded();
        }
        if ((oldItem instanceof ChatMessageItem) && (newItem instanceof ChatMessageItem)) {
            return ((ChatMessageItem) oldItem).isChecked() == ((ChatMessageItem) newItem).isChecked() && ((ChatMessageItem) oldItem).getState() == ((ChatMessageItem) newItem).getState();
        }
        if ((oldItem instanceof TicketItem) && (newItem instanceof TicketItem)) {
            return ((TicketItem) oldItem).isEnabled() == ((TicketItem) newItem).isEnabled();
        }
        // Any other type, and any pair whose types differ, counts as unchanged, so an update only
        // triggers a rebind when it changes one of the fields compared above.
        return true;
    }

    @Override
    public boolean areItemsTheSame(ListItem oldItem, ListItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Rows are matched across lists by id alone, so two items of different types that share an
        // id are treated as the same row.
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public Object getChangePayload(ListItem oldItem, ListItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // A non-null payload asks for a partial bind, carrying either the new attachment list or
        // the whole new chat message. Null, returned for every other type, means a normal full
        // rebind.
        if ((oldItem instanceof AttachmentsComponent) && (newItem instanceof AttachmentsComponent)) {
            return ((AttachmentsComponent) newItem).getItems();
        }
        if ((oldItem instanceof ChatMessageItem) && (newItem instanceof ChatMessageItem)) {
            return newItem;
        }
        return null;
    }
}

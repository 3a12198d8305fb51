package com.syvinor.shake.internal;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

/**
 * Items are identified by getId. Content equality compares only the listed field per subtype.
 */
public final class ItemDiffCallback extends DiffUtil.ItemCallback<ListItem> {
    @Override
    public boolean areContentsTheSame(ListItem listItem, ListItem listItem2) {
        Intrinsics.checkNotNullParameter(listItem, "oldItem");
        Intrinsics.checkNotNullParameter(listItem2, "newItem");
        if ((listItem instanceof LocalizedText) && (listItem2 instanceof LocalizedText)) {
            return Intrinsics.areEqual(((LocalizedText) listItem).getText(), ((LocalizedText) listItem2).getText());
        }
        if ((listItem instanceof AttachmentsComponent) && (listItem2 instanceof AttachmentsComponent)) {
            return Intrinsics.areEqual(((AttachmentsComponent) listItem).getItems(), ((AttachmentsComponent) listItem2).getItems());
        }
        if ((listItem instanceof ListPanelItem) && (listItem2 instanceof ListPanelItem)) {
            return Intrinsics.areEqual(((ListPanelItem) listItem).getItems(), ((ListPanelItem) listItem2).getItems());
        }
        if ((listItem instanceof PickerComponent) && (listItem2 instanceof PickerComponent)) {
            // Compared by selected index alone; other fields never mark the row changed.
            return ((PickerComponent) listItem).getSelectedIndex() == ((PickerComponent) listItem2).getSelectedIndex();
        }
        if ((listItem instanceof InputErrorItem) && (listItem2 instanceof InputErrorItem)) {
            return ((InputErrorItem) listItem).isEnabled() == ((InputErrorItem) listItem2).isEnabled();
        }
        if ((listItem instanceof LogEntryItem) && (listItem2 instanceof LogEntryItem)) {
            return ((LogEntryItem) listItem).isExpanded() == ((LogEntryItem) listItem2).isExpanded();
        }
        // Both the checked flag and the state must match.
        if ((listItem instanceof ChatMessageItem) && (listItem2 instanceof ChatMessageItem)) {
            return ((ChatMessageItem) listItem).isChecked() == ((ChatMessageItem) listItem2).isChecked() && ((ChatMessageItem) listItem).getState() == ((ChatMessageItem) listItem2).getState();
        }
        if ((listItem instanceof TicketItem) && (listItem2 instanceof TicketItem)) {
            return ((TicketItem) listItem).isEnabled() == ((TicketItem) listItem2).isEnabled();
        }
        // Unlisted or mixed-type pairs report equal content, so their rows are not rebound.
        return true;
    }

    @Override
    public boolean areItemsTheSame(ListItem listItem, ListItem listItem2) {
        Intrinsics.checkNotNullParameter(listItem, "oldItem");
        Intrinsics.checkNotNullParameter(listItem2, "newItem");
        return listItem.getId() == listItem2.getId();
    }

    /**
     * The payload allows a partial update: the new list for sections, the whole new item for
     * checkables. null requests a full rebind.
     */
    @Override
    public Object getChangePayload(ListItem listItem, ListItem listItem2) {
        Intrinsics.checkNotNullParameter(listItem, "oldItem");
        Intrinsics.checkNotNullParameter(listItem2, "newItem");
        if ((listItem instanceof AttachmentsComponent) && (listItem2 instanceof AttachmentsComponent)) {
            return ((AttachmentsComponent) listItem2).getItems();
        }
        if ((listItem instanceof ChatMessageItem) && (listItem2 instanceof ChatMessageItem)) {
            return listItem2;
        }
        return null;
    }
}

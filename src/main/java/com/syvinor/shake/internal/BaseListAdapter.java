/*
 * Shared base for lists of ListItem rows: diffing goes through ItemDiffCallback, and each row's
 * view type is the item's own getViewType, so the items choose their holders.
 */
package com.syvinor.shake.internal;

import androidx.recyclerview.widget.ListAdapter;

public abstract class BaseListAdapter extends ListAdapter<ListItem, ThemedViewHolder> {
    public BaseListAdapter() {
        super(new ItemDiffCallback());
    }

    @Override
    public int getItemViewType(int position) {
        return ((ListItem) getItem(position)).getViewType();
    }
}

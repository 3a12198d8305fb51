/*
 * Holds one form row whose inner horizontal list is driven by a single adapter created with the
 * holder. The owner sets the component through setComponent, and bind then passes it to that
 * adapter, so the list shows whichever section was set last.
 */
package com.syvinor.shake.internal;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvinor.shake.ShakeResources;

/**
 * Attachments row of the form: the attached files side by side, then the "+" tile.
 */
public final class AttachmentsViewHolder extends ThemedViewHolder {
    public AttachmentsComponent component;
    private final AttachmentsAdapter adapter = new AttachmentsAdapter();

    public AttachmentsViewHolder(View itemView) {
        super(itemView);
        RecyclerView list = (RecyclerView) itemView.findViewById(ShakeResources.id.shake_sdk_attachments_list);
        // Items run left to right and are not reversed; the adapter is attached once here and
        // reused on every bind.
        list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
    }

    public final void setComponent(AttachmentsComponent component) {
        this.component = component;
    }

    @Override
    public void bind() {
        // Passes whatever component holds, which is null until setComponent has been called.
        adapter.setSection(component);
    }
}

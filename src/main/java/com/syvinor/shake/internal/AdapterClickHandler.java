package com.syvinor.shake.internal;

import android.view.View;

/**
 * Forwards an item click or a remove click to the holder's callback, along with the item's adapter
 * position.
 */
public final class AdapterClickHandler extends X3.i_2 implements W3.l_2 {
    public final int kind;
    public final AttachmentViewHolder2 owner;

    public AdapterClickHandler(AttachmentViewHolder2 attachmentItemViewHolder, int kind) {
        super(1);
        this.kind = kind;
        this.owner = attachmentItemViewHolder;
    }

    @Override // W3.l_2
    public final Object h(Object obj) {
        switch (this.kind) {
            // Kind 0 is an item click, and any other kind is a remove click.
            case 0:
                X3.h_2.f("it", (View) obj);
                AttachmentViewHolder2 holder = this.owner;
                W3.l_2 onItemClick = AttachmentViewHolder2.access$getOnItemClick$p(holder);
                // With no callback set, the click is ignored.
                if (onItemClick != null) {
                    // The position is read when the click happens, not stored when the handler was
                    // made.
                    onItemClick.h(Integer.valueOf(holder.getAdapterPosition()));
                }
                return kotlin.Unit.INSTANCE;
            default:
                X3.h_2.f("it", (View) obj);
                AttachmentViewHolder2 holder2 = this.owner;
                W3.l_2 onRemoveClick = AttachmentViewHolder2.access$getOnRemoveClick$p(holder2);
                if (onRemoveClick != null) {
                    onRemoveClick.h(Integer.valueOf(holder2.getAdapterPosition()));
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}

package com.syvinor.shake.internal;

import android.view.View;

/**
 * Kind 0 reports a click on an attachment; any other kind reports a remove request. Both pass the
 * holder's adapter position.
 */
public final class AdapterClickFunction extends X3.i_2 implements W3.l_2 {
    public final int kind;

    public final AttachmentViewHolder adapter;

    public AdapterClickFunction(AttachmentViewHolder viewHolder, int i) {
        super(1);
        this.kind = i;
        this.adapter = viewHolder;
    }

    @Override
    public final Object h(Object obj) {
        switch (this.kind) {
            case 0:
                X3.h_2.f("it", (View) obj);
                AttachmentViewHolder viewHolder = adapter;
                W3.l_2 attachmentListener = AttachmentViewHolder.access$getOnPreviewClick$p(viewHolder);
                // If no listener is set, the click is ignored.
                if (attachmentListener != null) {
                    // The position is read when the click happens, not when the holder is bound.
                    attachmentListener.h(viewHolder.getAdapterPosition());
                }
                return kotlin.Unit.INSTANCE;
            default:
                X3.h_2.f("it", (View) obj);
                AttachmentViewHolder viewHolder2 = adapter;
                W3.l_2 removeAttachmentListener = AttachmentViewHolder.access$getOnRemoveClick$p(viewHolder2);
                if (removeAttachmentListener != null) {
                    removeAttachmentListener.h(viewHolder2.getAdapterPosition());
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}

package com.syvinor.shake.internal;

import android.view.View;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Kind 0 reports a click on an attachment; any other kind reports a remove request. Both pass the
 * holder's adapter position.
 */
public final class AdapterClickFunction extends Lambda implements Function1 {
    public final int kind;

    public final AttachmentViewHolder adapter;

    public AdapterClickFunction(AttachmentViewHolder viewHolder, int i) {
        super(1);
        this.kind = i;
        this.adapter = viewHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                AttachmentViewHolder viewHolder = adapter;
                Function1 attachmentListener = AttachmentViewHolder.access$getOnPreviewClick$p(viewHolder);
                // If no listener is set, the click is ignored.
                if (attachmentListener != null) {
                    // The position is read when the click happens, not when the holder is bound.
                    attachmentListener.invoke(viewHolder.getAdapterPosition());
                }
                return kotlin.Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                AttachmentViewHolder viewHolder2 = adapter;
                Function1 removeAttachmentListener = AttachmentViewHolder.access$getOnRemoveClick$p(viewHolder2);
                if (removeAttachmentListener != null) {
                    removeAttachmentListener.invoke(viewHolder2.getAdapterPosition());
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}

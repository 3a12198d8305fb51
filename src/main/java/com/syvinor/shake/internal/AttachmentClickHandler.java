/*
 * Click callback for an attachment row: kind 0 sends the holder's adapter position to the holder's
 * preview listener, and any other kind sends it to the remove listener. When the chosen listener
 * is null the click is ignored; the result is Unit either way.
 */
package com.syvinor.shake.internal;

import android.view.View;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AttachmentClickHandler extends Lambda implements Function1 {
    public final int kind;

    public final AttachmentViewHolder holder;

    public AttachmentClickHandler(AttachmentViewHolder holder, int kind) {
        super(1);
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // The clicked View must be non-null; a null throws from the Kotlin check before
                // any listener is looked up.
                Intrinsics.checkNotNullParameter((View) value, "it");
                Function1 attachmentListener = AttachmentViewHolder.getOnPreviewClick(this.holder);
                if (attachmentListener != null) {
                    // The position is read when the click happens, so it is the holder's position
                    // at that moment, not when this handler was built.
                    attachmentListener.invoke(this.holder.getAdapterPosition());
                }
                return kotlin.Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter((View) value, "it");
                Function1 removeAttachmentListener = AttachmentViewHolder.getOnRemoveClick(this.holder);
                if (removeAttachmentListener != null) {
                    removeAttachmentListener.invoke(this.holder.getAdapterPosition());
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}

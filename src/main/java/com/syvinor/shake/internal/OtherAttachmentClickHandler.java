/*
 * Handles taps on an attachment row. Kind 0 passes the row's current adapter position to the
 * holder's item callback; any other kind passes it to the remove callback. If the callback is
 * missing, the tap does nothing.
 */
package com.syvinor.shake.internal;

import android.view.View;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OtherAttachmentClickHandler extends Lambda implements Function1 {
    public final int kind;
    public final OtherAttachmentViewHolder holder;

    public OtherAttachmentClickHandler(OtherAttachmentViewHolder holder, int kind) {
        super(1);
        this.kind = kind;
        this.holder = holder;
    }

    @Override // Function1
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter((View) value, "it");
                Function1 onItemClick = OtherAttachmentViewHolder.getOnItemClick(this.holder);
                if (onItemClick != null) {
                    // The position is read at tap time, so it follows moves in the list. It can be
                    // RecyclerView.NO_POSITION while the row is unbound or being removed.
                    onItemClick.invoke(Integer.valueOf(this.holder.getAdapterPosition()));
                }
                return kotlin.Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter((View) value, "it");
                Function1 onRemoveClick = OtherAttachmentViewHolder.getOnRemoveClick(this.holder);
                if (onRemoveClick != null) {
                    onRemoveClick.invoke(Integer.valueOf(this.holder.getAdapterPosition()));
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}

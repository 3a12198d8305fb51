/*
 * Click callback for a MediaViewHolder that turns a click on a View into a call carrying the
 * holder's adapter position: kind 0 uses the holder's click listener and any other kind its
 * long-click listener. A missing listener makes the call do nothing, and invoke returns Unit
 * either way.
 */
package com.syvinor.shake.internal;

import android.view.View;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MediaClickHandler extends Lambda implements Function1 {
    public final int kind;
    public final MediaViewHolder holder;
    
    public MediaClickHandler(final MediaViewHolder holder, final int kind) {
        super(1);
        this.kind = kind;
        this.holder = holder;
    }
    
    @Override
    public final Object invoke(final Object value) {
        final int kind = this.kind;
        final kotlin.Unit instance = kotlin.Unit.INSTANCE;
        final View view = (View)value;
        final MediaViewHolder holder = this.holder;
        switch (kind) {
            default: {
                // A null view fails this check before the listener is read; the view is otherwise
                // unused.
                Intrinsics.checkNotNullParameter(view, "it");
                final Function1 longClickListener = MediaViewHolder.getLongClickListener(holder);
                if (longClickListener != null) {
                    // The position is read at invoke time, not when this handler was built, and is
                    // passed boxed as an Integer.
                    longClickListener.invoke(holder.getAdapterPosition());
                }
                return instance;
            }
            case 0: {
                Intrinsics.checkNotNullParameter(view, "it");
                final Function1 clickListener = MediaViewHolder.getClickListener(holder);
                if (clickListener != null) {
                    clickListener.invoke(holder.getAdapterPosition());
                }
                return instance;
            }
        }
    }
}

package com.syvinor.shake.internal;

import android.view.View;

/**
 * Kind 0 forwards a click and any other kind forwards a long click, passing the holder's adapter
 * position.
 */
public final class ClickPositionHandler extends X3.i_2 implements W3.l_2 {
    public final int kind;
    public final MediaViewHolder holder;
    
    public ClickPositionHandler(final MediaViewHolder holder, final int kind) {
        super(1);
        this.kind = kind;
        this.holder = holder;
    }
    
    @Override
    public final Object h(final Object o) {
        final int i = this.kind;
        final kotlin.Unit instance = kotlin.Unit.INSTANCE;
        final View view = (View)o;
        final MediaViewHolder holder = this.holder;
        switch (i) {
            default: {
                X3.h_2.f("it", view);
                final W3.l_2 longClickListener = MediaViewHolder.getLongClickListener(holder);
                // Without a listener the event is dropped.
                if (longClickListener != null) {
                    // The position is read at click time. It can be RecyclerView.NO_POSITION (-1)
                    // while updates are pending, and it is passed on unchanged.
                    longClickListener.h(holder.getAdapterPosition());
                }
                return instance;
            }
            case 0: {
                X3.h_2.f("it", view);
                final W3.l_2 clickListener = MediaViewHolder.getClickListener(holder);
                if (clickListener != null) {
                    clickListener.h(holder.getAdapterPosition());
                }
                return instance;
            }
        }
    }
}

package com.syvinor.shake.internal;

import android.view.View;
import android.widget.TextView;

import com.syvinor.shake.ShakeResources;

/**
 * Home row of one ticket (view type 8): its title and the age of its last activity. A tap hands
 * the ticket id to the row's onPressed.
 */
public final class TicketViewHolder extends ThemedViewHolder {
    private TicketItem component;

    public TicketViewHolder(View itemView) {
        super(itemView);
    }

    public final void setComponent(TicketItem component) {
        this.component = component;
    }

    @Override
    public void bind() {
        TicketItem item = this.component;
        ((TextView) this.itemView.findViewById(ShakeResources.id.shake_sdk_ticket_title)).setText(item.getTitle());
        ((TextView) this.itemView.findViewById(ShakeResources.id.shake_sdk_ticket_time)).setText(item.getTime());
        this.itemView.setOnClickListener(view -> item.getOnPressed().invoke(item.getTicketId()));
    }
}

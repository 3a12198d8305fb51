/*
 * Converts domain tickets into TicketListItem rows, one row per ticket, in the same order.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.internal.domain.models.Ticket;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TicketListItemMapper {
    public final List mapToItems(List tickets) {
        Intrinsics.checkNotNullParameter(tickets, "tickets");
        // The result list is presized to the number of tickets.
        ArrayList items = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(tickets, 10));
        for (Ticket ticket : (List<Ticket>) tickets) {
            String title = ticket.getTitle();
            if (title == null) {
                title = "";
            }
            String timeFrame = ticket.getTimeFrame();
            if (timeFrame == null) {
                timeFrame = "";
            }
            // Mask 24 makes the id come from title plus time and the tag empty. A null title or
            // time becomes "" first, so it adds nothing to the id. The screenshot is passed
            // through and may be null.
            items.add(new TicketListItem(title, timeFrame, ticket.getScreenshot(), 0, null, 24, null));
        }
        return items;
    }
}

package com.syvinor.shake.internal.data.api.models;

import java.util.List;

/**
 * Answer of the tickets fetch: the user's tickets with activity after the asked time.
 */
public final class FetchTicketsResponse {
    private List<ApiTicket> tickets;

    public List<ApiTicket> getTickets() {
        return tickets;
    }

    public void setTickets(List<ApiTicket> tickets) {
        this.tickets = tickets;
    }
}

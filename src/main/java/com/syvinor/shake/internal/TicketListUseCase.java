/*
 * Exposes the repository's ticket stream as a use case that takes kotlin.Unit and returns the Flow
 * unchanged.
 */
package com.syvinor.shake.internal;

public final class TicketListUseCase extends UseCase {
    private final TicketRepository ticketRepository;

    public TicketListUseCase(TicketRepository ticketRepository) {
        this.ticketRepository = ticketRepository;
    }

    @Override
    public Object execute(Object command) {
        // Throws ClassCastException if the command is not an kotlin.Unit.
        return execute((kotlin.Unit) command);
    }

    /**
     * Each call returns whatever observeTickets gives; nothing is cached here.
     */
    public kotlinx.coroutines.flow.Flow execute(kotlin.Unit command) {
        return ticketRepository.observeTickets();
    }
}

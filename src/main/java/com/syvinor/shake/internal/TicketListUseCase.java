package com.syvinor.shake.internal;

public final class TicketListUseCase extends UseCase {
    private final TicketRepository ticketRepository;

    public TicketListUseCase(TicketRepository ticketRepository) {
        this.ticketRepository = ticketRepository;
    }

    @Override
    public Object execute(Object command) {
        // Throws ClassCastException if the command is not an L3.j_2.
        return execute((L3.j_2) command);
    }

    /**
     * The command is ignored; every call returns the repository's ticket stream.
     */
    public k4.d_2 execute(L3.j_2 command) {
        return ticketRepository.observeTickets();
    }
}

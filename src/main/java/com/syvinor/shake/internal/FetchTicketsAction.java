/*
 * Socket event listener that runs the fetch-tickets use case with its default parameters each time
 * the event fires, ignoring the event arguments.
 */
package com.syvinor.shake.internal;

public final class FetchTicketsAction implements io.socket.emitter.Emitter.Listener {

    private final FetchTicketsUseCase fetchTicketsUseCase;

    public FetchTicketsAction(FetchTicketsUseCase fetchTicketsUseCase) {
        this.fetchTicketsUseCase = fetchTicketsUseCase;
    }

    @Override
    public void call(Object... args) {
        UseCase.execute$default(fetchTicketsUseCase, null, 1, null);
    }
}

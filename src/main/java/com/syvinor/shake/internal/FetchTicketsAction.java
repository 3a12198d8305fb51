package com.syvinor.shake.internal;

public final class FetchTicketsAction implements B3.a_2 {

    private final FetchTicketsUseCase fetchTicketsUseCase;

    public FetchTicketsAction(FetchTicketsUseCase fetchTicketsUseCase) {
        this.fetchTicketsUseCase = fetchTicketsUseCase;
    }

    /**
     * The call arguments are ignored. Every call runs the fetch use case again.
     */
    @Override
    public void call(Object... args) {
        UseCase.execute$default(fetchTicketsUseCase, null, 1, null);
    }
}

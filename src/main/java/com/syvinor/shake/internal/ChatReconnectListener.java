/*
 * A socket listener that refetches tickets on every call after the first. It counts calls until
 * resetCount sets the count back to zero.
 */
package com.syvinor.shake.internal;

import kotlin.jvm.internal.Intrinsics;

public final class ChatReconnectListener implements io.socket.emitter.Emitter.Listener {

    private final FetchTicketsUseCase fetchTicketsUseCase;
    private int callCount;

    public ChatReconnectListener(FetchTicketsUseCase fetchTicketsUseCase) {
        this.fetchTicketsUseCase = fetchTicketsUseCase;
    }

    public final void resetCount() {
        this.callCount = 0;
    }

    public void call(Object... args) {
        Intrinsics.checkNotNullParameter(args, "args");

        // The first call after construction or reset only counts. For example, calls 2 and 3 each
        // run fetchTicketsUseCase with its default argument.
        ++this.callCount;
        if (this.callCount > 1) {
            UseCase.execute$default(this.fetchTicketsUseCase, null, 1, null);
        }
    }


}

package com.syvinor.shake.internal;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Use case that follows the number of unread chat messages on getFlow(), for the host's listener.
 */
public final class UnreadCountUseCase extends UseCase {

    private final TicketRepository ticketRepository;

    private int unreadCount;

    public UnreadCountUseCase(TicketRepository ticketRepository) {
        Intrinsics.checkNotNullParameter(ticketRepository, "ticketRepository");
        this.ticketRepository = ticketRepository;
    }

    public void observeUnreadCount(kotlin.Unit unit) {
        BuildersKt.launch(this.getFlow(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UnreadCountObserver(this, null));
    }

    public final int getUnreadCount() {
        return this.unreadCount;
    }

    public static final TicketRepository getTicketRepository(UnreadCountUseCase useCase) {
        return useCase.ticketRepository;
    }

    @Override
    public Object execute(Object o) {
        // The argument must be a kotlin.Unit, or the cast throws ClassCastException.
        observeUnreadCount((kotlin.Unit) o);
        return kotlin.Unit.INSTANCE;
    }

    public final void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}

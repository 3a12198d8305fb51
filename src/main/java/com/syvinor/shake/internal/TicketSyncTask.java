package com.syvinor.shake.internal;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Use case that starts a ticket sync on getFlow(). pageIndex is only stored and read here.
 */
public final class TicketSyncTask extends UseCase {

    private final TicketRepository ticketRepository;

    private int pageIndex;

    public TicketSyncTask(TicketRepository ticketRepository) {
        Intrinsics.checkNotNullParameter(ticketRepository, "ticketRepository");
        this.ticketRepository = ticketRepository;
    }

    public void sync(kotlin.Unit unit) {
        BuildersKt.launch(this.getFlow(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new W3_2(this, null));
    }

    public final int getPageIndex() {
        return this.pageIndex;
    }

    public static final TicketRepository access$getTicketRepository$p(TicketSyncTask task) {
        return task.ticketRepository;
    }

    @Override
    public Object execute(Object o) {
        // The argument must be a kotlin.Unit, or the cast throws ClassCastException.
        sync((kotlin.Unit) o);
        return kotlin.Unit.INSTANCE;
    }

    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}

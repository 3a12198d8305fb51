package com.syvinor.shake.internal;

import com.syvinor.shake.internal.data.db.models.DbTicket;

import java.util.List;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Returns the last activity time of the ticket chosen from the stored tickets, in milliseconds.
 */
public final class LastTicketActivityQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TicketChatRepository store;

    public LastTicketActivityQuery(TicketChatRepository ticketChatRepository, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.store = ticketChatRepository;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LastTicketActivityQuery(this.store, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LastTicketActivityQuery) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            List list = TicketChatRepository.getApi(this.store).getAllTickets();
            Intrinsics.checkNotNullExpressionValue(list, "db.tickets");
            DbTicket dbTicket = (DbTicket) kotlin.collections.CollectionsKt.firstOrNull(list);
            // A missing ticket or a missing lastActivity falls back to an empty string before
            // parsing.
            String lastActivity = "";
            if (dbTicket != null) {
                String lastActivity2 = dbTicket.getLastActivity();
                if (lastActivity2 != null) {
                    lastActivity = lastActivity2;
                }
            }
            long j = DateUtils.parseToMillis(lastActivity);
            // A nonzero time is advanced by 1 ms, so 1000 becomes 1001, while 0 stays 0.
            if (j != 0) {
                j++;
            }
            return new Long(j);
        } catch (Exception e2) {
            return new Long(0L);
        }
    }
}

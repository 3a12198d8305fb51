package com.syvinor.shake.internal;

import com.syvinor.shake.internal.data.db.models.DbTicket;

import java.util.List;

/**
 * Returns the last activity time of the ticket chosen from the stored tickets, in milliseconds.
 */
public final class LastTicketActivityQuery extends Q3.g_2 implements W3.p_2 {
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
    public final Object g(Object obj, Object obj2) {
        return ((LastTicketActivityQuery) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.W(obj);
        try {
            List list = TicketChatRepository.getApi(this.store).getAllTickets();
            X3.h_2.e("db.tickets", list);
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

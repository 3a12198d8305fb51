/*
 * Reads the first stored ticket from the repository's database and returns its last activity time
 * in milliseconds plus one, boxed as a Long. No ticket, no stored time, or a time that parses to 0
 * all give 0. Any Exception during the query also returns 0 instead of failing the coroutine.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.internal.data.db.models.DbTicket;

import java.util.List;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class LastTicketActivityQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TicketChatRepository repository;

    public LastTicketActivityQuery(TicketChatRepository ticketChatRepository, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.repository = ticketChatRepository;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LastTicketActivityQuery(this.repository, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LastTicketActivityQuery) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            List list = TicketChatRepository.getDb(this.repository).getAllTickets();
            Intrinsics.checkNotNullExpressionValue(list, "db.tickets");
            // firstOrNull returns null on an empty list, so having no tickets leads to the
            // fallback path.
            DbTicket dbTicket = (DbTicket) kotlin.collections.CollectionsKt.firstOrNull(list);
            // Fallback for a missing ticket or a missing stored time; parseToMillis decides what
            // it parses to.
            String lastActivity = "";
            if (dbTicket != null) {
                String storedLastActivity = dbTicket.getLastActivity();
                if (storedLastActivity != null) {
                    lastActivity = storedLastActivity;
                }
            }
            long lastActivityMs = DateUtils.parseToMillis(lastActivity);
            // The increment puts the value one millisecond past the last activity, so 1000 becomes
            // 1001; a 0 result is left as 0.
            if (lastActivityMs != 0) {
                lastActivityMs++;
            }
            return new Long(lastActivityMs);
        } catch (Exception e) {
            return new Long(0L);
        }
    }
}

/*
 * A coroutine job that publishes a ticket id through the view model's newTicketId event. The
 * fragment observes that event and calls showNewTicketChat, which swaps in that ticket's chat.
 * invoke runs create and then invokeSuspend on the new instance, so the value is set within the
 * invoke call. The job holds no other state.
 */
package com.syvinor.shake.internal;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Launched job that posts the id of the ticket the first message opened. create copies the id
 * and view model into each new instance.
 */
public final class NewTicketIdJob extends SuspendLambda implements Function2<Object, Object, Object> {
    
    public final String ticketId;
    public final NewChatViewModel viewModel;

    public NewTicketIdJob(final NewChatViewModel viewModel, final String ticketId, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.ticketId = ticketId;
    }
    
    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        return new NewTicketIdJob(viewModel, ticketId, continuation);
    }
    
    @Override
    public final Object invoke(final Object scope, final Object completion) {
        final NewTicketIdJob job = (NewTicketIdJob)create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion);
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        // Only a failed result passed in on resume throws here. invoke's Unit never does.
        ResultKt.throwOnFailure(o);
        // setValue is called with the id exactly as given, and a null id is passed on to the
        // observer as well.
        this.viewModel.getNewTicketId().setValue(this.ticketId);
        return kotlin.Unit.INSTANCE;
    }
}

package com.syvinor.shake.internal;

import com.syvinor.shake.chat.UnreadChatMessagesListener;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that sends the component's page index to the unread-messages listener.
 */
public final class UnreadCountUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TicketSyncTask chatComponent;

    public UnreadCountUpdateCoroutine(TicketSyncTask chatComponent, kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        this.chatComponent = chatComponent;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation $completion) {
        // Only the component is carried into the new instance; the value argument is not used.
        return new UnreadCountUpdateCoroutine(this.chatComponent, $completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((UnreadCountUpdateCoroutine) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion))
                .invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        UnreadChatMessagesListener listener;
        ResultKt.throwOnFailure(result);
        listener = ActiveScreenTracker.getListener();
        if (listener != null) {
            listener.onUnreadMessagesCountChanged(chatComponent.getPageIndex());
            return kotlin.Unit.INSTANCE;
        } else {
            // With no listener registered, nobody is notified and the result is null rather than
            // the unit value.
            return null;
        }
    }
}

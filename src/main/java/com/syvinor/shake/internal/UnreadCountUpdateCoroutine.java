/*
 * Reports the current unread chat count once as a coroutine with no suspension point; invoke
 * creates a fresh instance and runs it to the end at once. The listener is read from
 * ActiveScreenTracker on each run, so registering or clearing it takes effect on the next run.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.chat.UnreadChatMessagesListener;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that sends the use case's unread count to the unread-messages listener.
 */
public final class UnreadCountUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UnreadCountUseCase useCase;

    public UnreadCountUpdateCoroutine(UnreadCountUseCase useCase, kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        this.useCase = useCase;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation $completion) {
        // Only the use case is carried into the new instance; the value argument is not used.
        return new UnreadCountUpdateCoroutine(this.useCase, $completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((UnreadCountUpdateCoroutine) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion))
                .invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        UnreadChatMessagesListener listener;
        // A failure handed in as the result is rethrown before the listener is read.
        ResultKt.throwOnFailure(result);
        listener = ActiveScreenTracker.getListener();
        // With no listener the count is never read, and null is returned instead of Unit.
        if (listener != null) {
            listener.onUnreadMessagesCountChanged(useCase.getUnreadCount());
            return kotlin.Unit.INSTANCE;
        } else {
            return null;
        }
    }
}

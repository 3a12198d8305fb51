/*
 * Coroutine body that posts one chat notification through
 * ChatNotificationManager.postChatNotification. invoke makes a fresh copy with create, runs that
 * copy's body at once and returns Unit, so the receiver's own body is not run by invoke. The body
 * first lets throwOnFailure rethrow a failed result, in which case nothing is posted.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.chat.ChatNotification;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ChatNotificationJob extends SuspendLambda implements Function2<Object, Object, Object> {
    
    public final ChatNotification notification;
    public final ChatNotificationManager manager;

    public ChatNotificationJob(final ChatNotificationManager chatNotificationManager, final ChatNotification chatNotification, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.manager = chatNotificationManager;
        this.notification = chatNotification;
    }
    
    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        // The scope argument is ignored; the copy shares this job's manager and notification and
        // takes the new completion.
        return new ChatNotificationJob(manager, notification, continuation);
    }
    
    @Override
    public final Object invoke(final Object scope, final Object completion) {
        final ChatNotificationJob job = (ChatNotificationJob)create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion);
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        ResultKt.throwOnFailure(o);
        ChatNotificationManager.postChatNotification(this.manager, this.notification);
        return kotlin.Unit.INSTANCE;
    }
}

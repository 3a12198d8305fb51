package com.syvinor.shake.internal;

import com.syvinor.shake.chat.ChatNotification;

/**
 * Launched job that posts the captured notification through the manager. create copies both
 * fields, so every instance built from a new continuation posts the same notification.
 */
public final class ChatNotificationJob extends Q3.g_2 implements W3.p_2 {
    
    public final ChatNotification notification;
    public final ChatNotificationManager manager;

    public ChatNotificationJob(final ChatNotificationManager chatNotificationManager, final ChatNotification chatNotification, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.manager = chatNotificationManager;
        this.notification = chatNotification;
    }
    
    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        return new ChatNotificationJob(manager, notification, continuation);
    }
    
    @Override
    public final Object g(final Object o, final Object o2) {
        final ChatNotificationJob job = (ChatNotificationJob)create((kotlinx.coroutines.CoroutineScope)o, (kotlin.coroutines.Continuation)o2);
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        a.a_2.W(o);
        ChatNotificationManager.postChatNotification(this.manager, this.notification);
        return kotlin.Unit.INSTANCE;
    }
}

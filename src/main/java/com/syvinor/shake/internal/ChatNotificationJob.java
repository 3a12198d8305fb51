package com.syvinor.shake.internal;

import com.syvinor.shake.chat.ChatNotification;

/**
 * Launched job that posts the captured notification through the manager. create copies both
 * fields, so every instance built from a new continuation posts the same notification.
 */
public final class ChatNotificationJob extends Q3.g_2 implements W3.p_2 {
    
    public final ChatNotification notification;
    public final ChatNotificationManager manager;

    public ChatNotificationJob(final ChatNotificationManager chatNotificationManager, final ChatNotification chatNotification, final O3.d_2 continuation) {
        super(2, continuation);
        this.manager = chatNotificationManager;
        this.notification = chatNotification;
    }
    
    @Override
    public final O3.d_2 create(final Object o, final O3.d_2 continuation) {
        return new ChatNotificationJob(manager, notification, continuation);
    }
    
    @Override
    public final Object g(final Object o, final Object o2) {
        final ChatNotificationJob job = (ChatNotificationJob)create((h4.w_2)o, (O3.d_2)o2);
        final L3.j_2 unit = L3.j_2.a;
        job.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        a.a_2.W(o);
        ChatNotificationManager.postChatNotification(this.manager, this.notification);
        return L3.j_2.a;
    }
}

/*
 * Saved state for a suspended ChatNotificationManager.process call; on resume it stores the
 * result, sets the label's top bit and re-enters process with a null first argument and itself as
 * continuation.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.chat.ChatNotification;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatNotificationContinuation extends ContinuationImpl
{
    public ChatNotificationManager receiver;
    public ChatNotification notification;
    public Object result;
    public int label;
    /**
     * Manager whose process call is resumed; set once in the constructor.
     */
    public final ChatNotificationManager manager;
    
    public ChatNotificationContinuation(final ChatNotificationManager manager, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // flag the resumed call for the state machine
        this.label |= Integer.MIN_VALUE;
        return this.manager.process(null, this);
    }
}

package com.syvinor.shake.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for ChatStateProvider.loadChatState, which is re-entered with this object on
 * resume.
 */
public final class ContinuationWithGson extends ContinuationImpl {
    public Object result;
    public int label;
    public ChatStateProvider provider;
    public com.google.gson.Gson json;
    public final ChatStateProvider chatStateProvider;

    public ContinuationWithGson(ChatStateProvider chatStateProvider, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.chatStateProvider = chatStateProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit marks a resumption, so loadChatState continues from this state instead of
        // starting fresh.
        this.label |= Integer.MIN_VALUE;
        return ChatStateProvider.loadChatState(this.chatStateProvider, this);
    }
}

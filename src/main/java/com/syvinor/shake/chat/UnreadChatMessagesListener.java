package com.syvinor.shake.chat;

import com.syvinor.shake.annotations.PublicApi;

@PublicApi
public interface UnreadChatMessagesListener {
    /**
     * Receives the unread message count each time that count changes.
     */
    void onUnreadMessagesCountChanged(int count);
}

/*
 * Forwards a tapped chat notification: on creation it wraps its launching intent in
 * ChatNotificationParams and passes it to the handler from ServiceLocator, if there is one. It
 * then finishes at once, with no layout set.
 */
package com.syvinor.shake.ui;

import android.app.Activity;
import android.os.Bundle;

import com.syvinor.shake.internal.ChatNotificationTapHandler;
import com.syvinor.shake.internal.ServiceLocator;

public final class ChatLauncherActivity extends Activity {
    private final ChatNotificationTapHandler chatRouter = ServiceLocator.getChatNotificationTapHandler();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        ChatNotificationTapHandler.ChatNotificationParams params = new ChatNotificationTapHandler.ChatNotificationParams(getIntent());
        ChatNotificationTapHandler router = chatRouter;
        if (router != null) {
            router.handleChatNotificationTap(params);
        }
        finish();
    }
}
